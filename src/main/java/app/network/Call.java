package app.network;

import java.io.IOException;

import http.Response;

/**
 * A task that can be aborted and that returns a result.
 */
public interface Call {

    /**
     * Aborts the task.
     */
    void abort();

    /**
     * Runs the task; I/O failures reach the caller as IOException.
     */
    Response execute() throws IOException;
}
