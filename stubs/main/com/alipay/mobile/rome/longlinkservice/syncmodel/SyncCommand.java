// Stand-in for the host app's long-link sync service: one command pushed to a business.
package com.alipay.mobile.rome.longlinkservice.syncmodel;

public class SyncCommand {
    public String userId;
    public String biz;
    public String id;
    public String commandData;
}
