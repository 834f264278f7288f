/*
 * Lazily creates a single shared ExecutorHolder with double-checked locking on the class, and each
 * holder builds its own DefaultExecutorSupplier when constructed.
 */
package app.executor;

public class ExecutorHolder {
    public static ExecutorHolder instance;
    public final ExecutorSupplier supplier = new DefaultExecutorSupplier();

    public static ExecutorHolder getInstance() {
        if (instance == null) {
            synchronized (ExecutorHolder.class) {
                if (instance == null) {
                    instance = new ExecutorHolder();
                }
            }
        }

        return instance;
    }

    public ExecutorSupplier getSupplier() {
        return supplier;
    }
}
