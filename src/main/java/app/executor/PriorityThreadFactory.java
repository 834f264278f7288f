/*
 * Makes threads that set their own OS priority to the given value before running their task. If
 * setting the priority throws, the error is ignored and the task still runs.
 */
package app.executor;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {
    public final int priority;

    public PriorityThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        Runnable wrapperRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Process.setThreadPriority(priority);
                } catch (Throwable ignored) {
                }

                r.run();
            }
        };

        return new Thread(wrapperRunnable);
    }
}
