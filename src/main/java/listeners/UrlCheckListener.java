package listeners;

/**
 * Receives the verdict of a URL check, or why the check failed.
 */
public interface UrlCheckListener {
    void onUrlCheckResultReceived(String url, String verdict);

    void onUrlCheckResultError(String errorDetail);
}
