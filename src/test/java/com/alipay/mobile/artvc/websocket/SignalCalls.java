package com.alipay.mobile.artvc.websocket;

import static org.junit.Assert.assertNotNull;

import com.alipay.mobile.artvc.transfer.SignalReceiver;

import java.lang.reflect.Proxy;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Records every SignalReceiver call as (name, args). */
public final class SignalCalls {
    private final BlockingQueue<Object[]> queue = new LinkedBlockingQueue<>();

    public SignalReceiver receiver() {
        return (SignalReceiver) Proxy.newProxyInstance(SignalReceiver.class.getClassLoader(),
                new Class<?>[]{SignalReceiver.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "receiver";
                    }
                    Object[] call = new Object[(args == null ? 0 : args.length) + 1];
                    call[0] = method.getName();
                    if (args != null) {
                        System.arraycopy(args, 0, call, 1, args.length);
                    }
                    queue.add(call);
                    return null;
                });
    }

    /** The args of the next call of that name, skipping other calls; fails after 5 s. */
    public Object[] await(String name) throws InterruptedException {
        Object[] args = poll(name, 5000);
        assertNotNull("no " + name, args);
        return args;
    }

    public Object[] poll(String name, long millis) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(millis);
        while (true) {
            long left = end - System.nanoTime();
            Object[] call = left > 0 ? queue.poll(left, TimeUnit.NANOSECONDS) : queue.poll();
            if (call == null) {
                return null;
            }
            if (name.equals(call[0])) {
                Object[] args = new Object[call.length - 1];
                System.arraycopy(call, 1, args, 0, args.length);
                return args;
            }
        }
    }
}
