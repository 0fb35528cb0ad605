/*
 * Observes one data channel of a peer connection and turns its events into calls on the owning
 * PeerConnectionClient's onMessageListener. Incoming buffers are copied into a byte array and
 * passed on with their binary flag. State changes are mapped to 0 to 3 and passed on with the
 * channel label. Buffer-amount changes are only logged. The listener is read at each event and
 * skipped when it is null, so events that arrive before one is set are dropped.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

import org.elsavia.DataChannel;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class PeerConnectionClient$PCObserver$5 implements DataChannel.Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PeerConnectionClient.PCObserver observer;
    final DataChannel channel;

    public PeerConnectionClient$PCObserver$5(PeerConnectionClient.PCObserver pcObserver, DataChannel channel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values itself
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{pcObserver, channel});
            if (code != null) {
                this.observer = (PeerConnectionClient.PCObserver) code.getFieldValue(0);
                this.channel = (DataChannel) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.observer = pcObserver;
        this.channel = channel;
    }

    @Override
    public void onBufferedAmountChange(long l) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This check is written inverted compared with the other methods: the log runs when there
        // is no redirect or the patch does not handle the call.
        if (redirect == null
                || !PatchProxy.proxy(Long.valueOf(l), this, redirect, "1", long.class, void.class).isSupported) {
            Log.D("PCRTCClient", "Datachannel buffered amount changed: " + channel.label() + ": " + channel.state());
        }
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(buffer, this, redirect, "2", DataChannel.Buffer.class, void.class).isSupported) {
            return;
        }

        try {
            ByteBuffer data = buffer.data;
            // The array is sized from the buffer's capacity and filled by a relative get, which
            // advances the buffer's position.
            byte[] bytes = new byte[data.capacity()];
            data.get(bytes);
            // The bytes are decoded with the platform default charset only for this debug line;
            // the raw bytes are what gets forwarded.
            Log.D("PCRTCClient", "onMessage~" + new String(bytes).toString());
            if (observer.this$0.onMessageListener != null) {
                observer.this$0.onMessageListener.onDataChannelRecv(bytes, buffer.binary);
            }
        } catch (Exception e) {
            // Any failure while copying or delivering is reported through the client's access$4000
            // with the exception text, and is also logged.
            PeerConnectionClient.access$4000(observer.this$0, "datachannel onMessage:" + e.getMessage());
            Log.E("PCRTCClient", e.getMessage());
        }
    }

    @Override
    public void onStateChange() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }

        Log.D("PCRTCClient", "Datachannel state changed: " + channel.label() + ": " + channel.state());
        if (observer.this$0.onMessageListener != null) {
            // Mapping: CONNECTING is 0, OPEN is 1, CLOSING is 2 and CLOSED is 3. A state that
            // matches none of these keeps the initial 0. For example, an open channel reaches the
            // listener as 1.
            int state = 0;
            if(DataChannel.State.CONNECTING == channel.state()) {
                state = 0;
            } else if (DataChannel.State.OPEN == channel.state()) {
                state = 1;
            } else if (DataChannel.State.CLOSING == channel.state()) {
                state = 2;
            } else if (DataChannel.State.CLOSED == channel.state()) {
                state = 3;
            }
            observer.this$0.onMessageListener.onDatachannelState(channel.label(), state);
        }
    }
}
