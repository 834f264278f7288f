/*
 * Builds three executors per instance: a fixed-size priority pool for CPU work, a two-thread
 * priority pool for I/O, and an executor that posts to the main thread. Both pools share one
 * thread factory, so their threads start at background priority.
 */
package app.executor;

import android.os.Process;

import java.util.concurrent.Executor;

public class DefaultExecutorSupplier implements ExecutorSupplier {
    /**
     * Two threads per core plus one; with 4 cores this gives 9 threads.
     */
    public static final int cpuPoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;

    public final PriorityExecutor cpuExecutor;
    public final PriorityExecutor ioExecutor;
    public final Executor         mainExecutor;

    public DefaultExecutorSupplier() {
        PriorityThreadFactory threadFactory = new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND);
        cpuExecutor = new PriorityExecutor(cpuPoolSize, threadFactory);
        // Held at two threads, so a third I/O task waits in the priority queue.
        ioExecutor = new PriorityExecutor(2, threadFactory);
        mainExecutor = new MainThreadExecutor();
    }

    @Override
    public Executor getMainExecutor() {
        return mainExecutor;
    }

    @Override
    public PriorityExecutor getIoExecutor() {
        return ioExecutor;
    }

    @Override
    public PriorityExecutor getCpuExecutor() {
        return cpuExecutor;
    }
}
