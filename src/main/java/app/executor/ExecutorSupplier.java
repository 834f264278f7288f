package app.executor;

import java.util.concurrent.Executor;

/**
 * The executors shared by the app: CPU work, I/O work and the main thread.
 */
public interface ExecutorSupplier {
    PriorityExecutor getCpuExecutor();

    PriorityExecutor getIoExecutor();

    Executor getMainExecutor();
}
