// Stand-in for the host app's framework: tells the host's start-up pipeline that a foreground task
// runs (start) and has ended (end); it counts the tasks that are running.
package com.alipay.mobile.framework.pipeline;

import java.util.concurrent.atomic.AtomicInteger;

public class TaskControlManager {
    private static final TaskControlManager INSTANCE = new TaskControlManager();

    private final AtomicInteger running = new AtomicInteger();

    public static TaskControlManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        running.incrementAndGet();
    }

    public void end() {
        running.decrementAndGet();
    }
}
