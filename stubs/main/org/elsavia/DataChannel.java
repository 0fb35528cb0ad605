// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// DataChannel: opens when its connection connects and accepts sends while open. When the other end is a
// stand-in connection in this process, what is sent arrives at the channel of the same label there (at
// each of them, for a publisher's channel with several subscribers).
package org.elsavia;

import android.os.Handler;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;
import java.util.concurrent.CopyOnWriteArrayList;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class DataChannel {
    public static class Init {
        public int id = -1;
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public enum State { CONNECTING, OPEN, CLOSING, CLOSED }

    private final String label;
    private final int id;
    private final Handler signalingHandler;
    private volatile State state = State.CONNECTING;
    private volatile Observer observer;
    private final CopyOnWriteArrayList<DataChannel> peers = new CopyOnWriteArrayList<>();
    private volatile boolean disposed;
    volatile long bytesSent;
    volatile long bytesReceived;

    DataChannel(String label, int id, Handler signalingHandler) {
        this.label = label;
        this.id = id;
        this.signalingHandler = signalingHandler;
    }

    public void registerObserver(Observer observer) {
        checkNotDisposed();
        this.observer = observer;
    }


    public String label() {
        checkNotDisposed();
        return label;
    }

    public int id() {
        checkNotDisposed();
        return id;
    }

    public State state() {
        checkNotDisposed();
        return state;
    }



    /** False unless the channel is open. */
    public boolean send(Buffer buffer) {
        checkNotDisposed();
        if (state != State.OPEN) {
            return false;
        }
        ByteBuffer source = buffer.data.duplicate();
        byte[] bytes = new byte[source.remaining()];
        source.get(bytes);
        bytesSent += bytes.length;
        for (DataChannel target : peers) {
            target.receive(bytes, buffer.binary);
        }
        return true;
    }

    public void dispose() {
        checkNotDisposed();
        disposed = true;
    }

    /** Joins this channel to the one of the same label at the other end: what either sends reaches the other. */
    void link(DataChannel other) {
        if (other != null) {
            peers.addIfAbsent(other);
            other.peers.addIfAbsent(this);
        }
    }

    void unlink() {
        for (DataChannel other : peers) {
            other.peers.remove(this);
        }
        peers.clear();
    }

    void setState(final State newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        signalingHandler.post(() -> {
            Observer current = observer;
            if (current != null && !disposed) {
                current.onStateChange();
            }
        });
    }

    private void receive(final byte[] bytes, final boolean binary) {
        bytesReceived += bytes.length;
        signalingHandler.post(() -> {
            Observer current = observer;
            if (current != null && !disposed && state == State.OPEN) {
                current.onMessage(new Buffer(ByteBuffer.wrap(bytes), binary));
            }
        });
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("DataChannel has been disposed.");
        }
    }
}
