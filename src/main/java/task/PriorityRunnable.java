package task;

import com.androidnetworking.common.Priority;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Work for a PriorityExecutor. The sequence number grows with each task created, so tasks of
 * equal priority run in the order they were made.
 */
public abstract class PriorityRunnable implements Runnable {
    private static final AtomicInteger nextSequence = new AtomicInteger();

    public final int sequence = nextSequence.getAndIncrement();
    private final Priority priority;

    public PriorityRunnable(Priority priority) {
        this.priority = priority;
    }

    public Priority getPriority() {
        return priority;
    }
}
