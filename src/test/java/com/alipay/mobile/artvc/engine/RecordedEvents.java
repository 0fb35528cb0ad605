package com.alipay.mobile.artvc.engine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Test helper: events as they arrive (name, arguments, thread), and a wait for one of them. */
public class RecordedEvents {
    public static final class Event {
        public final String name;
        public final Object[] args;
        public final Thread thread;

        Event(String name, Object[] args) {
            this.name = name;
            this.args = args;
            this.thread = Thread.currentThread();
        }

        @Override
        public String toString() {
            return name + Arrays.toString(args);
        }
    }

    private final List<Event> events = new ArrayList<>();

    public synchronized void record(String name, Object... args) {
        events.add(new Event(name, args));
        notifyAll();
    }

    public synchronized List<Event> all() {
        return new ArrayList<>(events);
    }

    public Event await(String name) {
        return await(name, null, 10000);
    }

    /** Waits for the first event of that name whose second argument equals arg (any, when null). */
    public Event await(String name, Object arg, long timeoutMs) {
        return await(name, 1, arg, timeoutMs);
    }

    /**
     * Waits for the first event of that name whose argument at index equals arg (any, when null),
     * running the main looper meanwhile.
     */
    public Event await(String name, int index, Object arg, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            synchronized (this) {
                for (Event e : events) {
                    if (e.name.equals(name) && (arg == null || (e.args.length > index && arg.equals(e.args[index])))) {
                        return e;
                    }
                }
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // The looper clock is simulated: advance it with real time so that delayed tasks run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            synchronized (this) {
                try {
                    wait(20);
                } catch (InterruptedException ex) {
                    throw new AssertionError(ex);
                }
            }
        }
        throw new AssertionError("no " + name + (arg == null ? "" : " " + arg) + " within " + timeoutMs + " ms; got " + all());
    }
}
