/*
 * Fixed-size thread pool whose waiting tasks are ordered by priority. submit wraps each
 * PriorityRunnable in a PriorityFuture, and the PriorityBlockingQueue hands out the smallest by
 * compareTo first, so higher priorities run sooner and ties run in sequence order.
 */
package app.executor;

import com.androidnetworking.common.Priority;

import task.PriorityRunnable;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityExecutor extends ThreadPoolExecutor {
    public PriorityExecutor(int poolSize, ThreadFactory threadFactory) {
        // Core and maximum size match and the queue is unbounded, so the pool never grows past
        // poolSize and its threads do not time out.
        super(
                poolSize,
                poolSize,
                0,
                TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>(),
                threadFactory);
    }

    @Override
    public Future<?> submit(Runnable task) {
        // The cast requires a PriorityRunnable; any other Runnable passed to submit throws
        // ClassCastException.
        PriorityFuture future = new PriorityFuture((PriorityRunnable)task);
        execute(future);
        return future;
    }

    public static final class PriorityFuture
            extends FutureTask<PriorityRunnable>
            implements Comparable<PriorityFuture> {
        public final PriorityRunnable task;

        public PriorityFuture(PriorityRunnable task) { super(task, null); this.task = task; }

        // Higher priority first; equal priorities keep submission order
        @Override
        public int compareTo(PriorityFuture b) {
            Priority       p1 = task.getPriority();
            Priority       p2 = b.task.getPriority();
            // A larger ordinal sorts first: ordinals 2 and 1 give 1-2 = -1. For equal priorities,
            // sequences 5 and 7 give -2, so the earlier one runs first.
            return p1 == p2? task.sequence - b.task.sequence : p2.ordinal() - p1.ordinal();
        }
    }
}
