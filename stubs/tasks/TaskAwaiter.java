package tasks;

import java.util.concurrent.ExecutionException;

/**
 * Stand-in for the HMS SDK's blocking wait on a task.
 */
public class TaskAwaiter {
    public static <T> T await(r2.f_2<T> task) throws InterruptedException, ExecutionException {
        task.await();
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}
