/*
 * Checks that a single-thread PriorityExecutor drains its waiting queue by priority and, within
 * one priority, in creation order. A blocking first task occupies the thread, so all four later
 * tasks queue before any of them runs. Releasing it, shutting down and awaiting termination lets
 * them all finish before the order is read.
 */
package app.executor;

import static org.junit.Assert.assertEquals;

import com.androidnetworking.common.Priority;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import task.PriorityRunnable;

@RunWith(RobolectricTestRunner.class)
public class PriorityExecutorTest {
    /**
     * Synchronized because tasks add to it on the executor's thread while the test reads it.
     */
    private final List<String> order = Collections.synchronizedList(new ArrayList<>());

    private PriorityRunnable task(Priority priority, String name) {
        return new PriorityRunnable(priority) {
            @Override
            public void run() {
                order.add(name);
            }
        };
    }

    @Test
    public void waitingTasksRunByPriorityThenInSubmissionOrder() throws Exception {
        PriorityExecutor executor = new PriorityExecutor(1, new PriorityThreadFactory(10));
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // Holds the only thread so the rest wait in the queue
        executor.submit(new PriorityRunnable(Priority.LOW) {
            @Override
            public void run() {
                started.countDown();
                try {
                    release.await();
                } catch (InterruptedException ignored) {
                }
            }
        });
        // Without this wait, the idle thread could take low1 before the others arrive, which would
        // break the expected order.
        started.await();

        executor.submit(task(Priority.LOW, "low1"));
        executor.submit(task(Priority.HIGH, "high"));
        executor.submit(task(Priority.LOW, "low2"));
        executor.submit(task(Priority.IMMEDIATE, "immediate"));
        release.countDown();
        executor.shutdown();
        executor.awaitTermination(10, TimeUnit.SECONDS);

        // IMMEDIATE runs before HIGH, and HIGH before LOW; low1 precedes low2 because it was
        // created first and has the smaller sequence number.
        assertEquals(Arrays.asList("immediate", "high", "low1", "low2"), order);
    }
}
