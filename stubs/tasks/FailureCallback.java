package tasks;

/**
 * Stand-in for the HMS SDK's failure listener of a task.
 */
public interface FailureCallback {
    void onFailure(Exception e);
}
