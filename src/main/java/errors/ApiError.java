package errors;

/**
 * Why a request failed: an error status (with the body), an unreachable host or an answer that
 * is not JSON. The underlying exception, if any, is the cause.
 */
public class ApiError extends Exception {
    public ApiError(String errorDetail, Throwable cause) {
        super(errorDetail, cause);
    }

    public String getErrorDetail() {
        return getMessage();
    }
}
