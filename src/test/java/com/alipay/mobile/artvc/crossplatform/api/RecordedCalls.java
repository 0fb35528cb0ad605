/*
 * Collects calls from listener proxies and from explicit record() calls into one list, guarded by
 * that list's own monitor. Each append wakes any waiters with notifyAll. await rescans the whole
 * list for the nth call of a method name, and has() checks without waiting.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Records the calls made on listener interfaces, for tests to wait on. */
public final class RecordedCalls {

    public static final class Call {
        public final String method;
        public final Object[] args;

        Call(String method, Object[] args) {
            this.method = method;
            // Proxies pass null arguments for methods that take none; an empty array makes that
            // case uniform for callers.
            this.args = args == null ? new Object[0] : args;
        }

        @Override
        public String toString() {
            return method + java.util.Arrays.toString(args);
        }
    }

    private final List<Call> calls = new ArrayList<>();

    public <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Object methods are answered locally, never recorded: equals by identity, hashCode by
            // identity hash, toString a fixed text. So the proxy can be compared or hashed without
            // adding calls. Every other method is recorded and returns null.
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "recorder";
            }
            synchronized (calls) {
                calls.add(new Call(method.getName(), args));
                calls.notifyAll();
            }
            return null;
        }));
    }

    public void record(String method, Object... args) {
        synchronized (calls) {
            calls.add(new Call(method, args));
            calls.notifyAll();
        }
    }

    /** Waits up to 5 s for the n-th (0-based) call of the method. */
    public Call await(String method, int n) throws InterruptedException {
        // Counted waits rather than a clock: Robolectric may run this class on its own clock.
        synchronized (calls) {
            for (int round = 0; ; round++) {
                int seen = 0;
                for (Call call : calls) {
                    // The post-increment compares before counting, so n = 1 returns the second
                    // matching call.
                    if (call.method.equals(method) && seen++ == n) {
                        return call;
                    }
                }
                // Each wake-up, including one caused by an unrelated call, uses a round, so many
                // unrelated calls can end the wait before the full 100 waits of 50 ms.
                if (round >= 100) {
                    throw new AssertionError("no call " + method + "#" + n + " in " + calls);
                }
                calls.wait(50);
            }
        }
    }

    public Call await(String method) throws InterruptedException {
        return await(method, 0);
    }

    /**
     * Checks once without waiting, for use inside polling loops.
     */
    public boolean has(String method) {
        synchronized (calls) {
            for (Call call : calls) {
                if (call.method.equals(method)) {
                    return true;
                }
            }
            return false;
        }
    }
}
