package tasks;

/**
 * Stand-in for the HMS SDK's success listener of a task.
 */
public interface SuccessCallback<T> {
    void onSuccess(T result);
}
