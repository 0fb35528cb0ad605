package com.alipay.mobile.artvc.crossplatform.api;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Records the calls made on listener interfaces, for tests to wait on. */
final class RecordedCalls {

    static final class Call {
        final String method;
        final Object[] args;

        Call(String method, Object[] args) {
            this.method = method;
            this.args = args == null ? new Object[0] : args;
        }

        @Override
        public String toString() {
            return method + java.util.Arrays.toString(args);
        }
    }

    private final List<Call> calls = new ArrayList<>();

    <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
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

    void record(String method, Object... args) {
        synchronized (calls) {
            calls.add(new Call(method, args));
            calls.notifyAll();
        }
    }

    /** Waits up to 5 s for the n-th (0-based) call of the method. */
    Call await(String method, int n) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        synchronized (calls) {
            while (true) {
                int seen = 0;
                for (Call call : calls) {
                    if (call.method.equals(method) && seen++ == n) {
                        return call;
                    }
                }
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new AssertionError("no call " + method + "#" + n + " in " + calls);
                }
                calls.wait(TimeUnit.NANOSECONDS.toMillis(left) + 1);
            }
        }
    }

    Call await(String method) throws InterruptedException {
        return await(method, 0);
    }

    boolean has(String method) {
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
