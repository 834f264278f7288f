/*
 * setResult or setException releases the latch that isComplete and await read, then deliver hands
 * all listeners queued so far, success and failure alike, to one main-thread post, where only the
 * side matching the outcome runs.
 */
package r2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import tasks.FailureCallback;
import tasks.SuccessCallback;

/**
 * Stand-in for the HMS SDK's task type: one result or one exception, set once. Listeners run on
 * the main thread, also when they are added after the task has ended.
 */
public class f_2<T> {
    private final CountDownLatch done = new CountDownLatch(1);
    private final List<SuccessCallback<T>> successCallbacks = new ArrayList<>();
    private final List<FailureCallback> failureCallbacks = new ArrayList<>();
    private T result;
    private Exception exception;

    public f_2<T> addOnSuccessListener(SuccessCallback<T> callback) {
        synchronized (this) {
            successCallbacks.add(callback);
        }
        deliver();
        return this;
    }

    public f_2<T> addOnFailureListener(FailureCallback callback) {
        synchronized (this) {
            failureCallbacks.add(callback);
        }
        deliver();
        return this;
    }

    public void setResult(T value) {
        result = value;
        done.countDown();
        deliver();
    }

    public void setException(Exception e) {
        exception = e;
        done.countDown();
        deliver();
    }

    public boolean isComplete() {
        return done.getCount() == 0;
    }

    public boolean isSuccessful() {
        return isComplete() && exception == null;
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public void await() throws InterruptedException {
        done.await();
    }

    private void deliver() {
        if (!isComplete()) {
            return;
        }
        final List<SuccessCallback<T>> successes;
        final List<FailureCallback> failures;
        synchronized (this) {
            successes = new ArrayList<>(successCallbacks);
            failures = new ArrayList<>(failureCallbacks);
            successCallbacks.clear();
            failureCallbacks.clear();
        }
        if (successes.isEmpty() && failures.isEmpty()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (exception == null) {
                for (SuccessCallback<T> callback : successes) {
                    callback.onSuccess(result);
                }
            } else {
                for (FailureCallback callback : failures) {
                    callback.onFailure(exception);
                }
            }
        });
    }
}
