// Stand-in for the host app's long-link sync service. Businesses register a callback by name; what
// the host's long link delivers (deliverMessage / deliverCommand, the link's side) goes to the
// callback of the item's biz. The acknowledgements the business sends back are recorded, as
// "userId/biz/id", in the order they came.
package com.alipay.mobile.rome.longlinkservice;

import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncCommand;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LongLinkSyncService {
    private final Map<String, ISyncCallback> callbacks = new ConcurrentHashMap<>();
    private final List<String> reportedMessages = new CopyOnWriteArrayList<>();
    private final List<String> reportedCommands = new CopyOnWriteArrayList<>();

    public void registerBizCallback(String biz, ISyncCallback callback) {
        callbacks.put(biz, callback);
    }

    public void unregisterBizCallback(String biz) {
        callbacks.remove(biz);
    }

    public void reportMsgReceived(String userId, String biz, String id) {
        reportedMessages.add(userId + "/" + biz + "/" + id);
    }

    public void reportCommandHandled(String userId, String biz, String id) {
        reportedCommands.add(userId + "/" + biz + "/" + id);
    }

    // The long link's side: hands a pushed message to its business; false when none is registered.
    public boolean deliverMessage(SyncMessage message) {
        ISyncCallback callback = callbacks.get(message.biz);
        if (callback == null) {
            return false;
        }
        callback.onReceiveMessage(message);
        return true;
    }

    public boolean deliverCommand(SyncCommand command) {
        ISyncCallback callback = callbacks.get(command.biz);
        if (callback == null) {
            return false;
        }
        callback.onReceiveCommand(command);
        return true;
    }

    public List<String> getReportedMessages() {
        return reportedMessages;
    }

    public List<String> getReportedCommands() {
        return reportedCommands;
    }
}
