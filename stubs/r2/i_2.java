package r2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the HMS SDK's task factory: runs work in the background and hands back its task.
 */
public class i_2 {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "hms-task");
        thread.setDaemon(true);
        return thread;
    });

    public static <T> f_2<T> c(Callable<T> callable) {
        f_2<T> task = new f_2<>();
        BACKGROUND.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }
}
