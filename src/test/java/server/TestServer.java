package server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.URI;

/**
 * Starts the question-server stand-in once per JVM at the address of the "seer.server" property.
 */
public class TestServer {
    private static boolean started;

    public static synchronized void ensureStarted() {
        if (started) {
            return;
        }
        try {
            SeerServer.start(URI.create(System.getProperty("seer.server")).getPort());
        } catch (BindException e) {
            // Already serving: started by this class loaded in another (Robolectric) class loader.
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        started = true;
    }
}
