/*
 * Runs ApiRequest against a local JDK HTTP server bound to a free loopback port, created before
 * each test and stopped after it. send clears the recorded answer and error and registers a
 * listener that records the result and whether it ran on the main thread. It then idles the main
 * looper until a result arrives. The tests check the echoed method and body, or the error for a
 * 500 status and for a port with no listener.
 */
package networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.androidnetworking.common.Priority;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import errors.ApiError;
import listeners.JsonResponseListener;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    private HttpServer server;
    private String base;
    private JSONObject answer;
    private ApiError error;
    private boolean onMainThread;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back into base once the server
        // has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers with the method and the JSON body it received
        server.createContext("/echo", exchange -> {
            String in = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // An empty request body becomes JSON null, so a GET still gets a valid object back; a
            // posted body is embedded unchanged under "got".
            reply(exchange, 200, "{\"method\":\"" + exchange.getRequestMethod() + "\",\"got\":"
                    + (in.isEmpty() ? "null" : in) + "}");
        });
        server.createContext("/fail", exchange -> reply(exchange, 500, "no match"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int status, String body)
            throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void send(ApiRequest request) throws InterruptedException {
        // Cleared before each request so a result from the previous send cannot end the wait.
        answer = null;
        error = null;
        request.getAsJsonObject(new JsonResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                // Records whether the callback ran on the main looper's thread; send later
                // requires that it did.
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                answer = response;
            }

            @Override
            public void onError(ApiError apiError) {
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                error = apiError;
            }
        });
        // Up to 1000 rounds of idling the main looper and sleeping 10 ms, about 10 seconds, for a
        // result posted to the main looper.
        for (int i = 0; i < 1000 && answer == null && error == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(onMainThread);
    }

    @Test
    public void getAndPostJsonAnsweredOnMainThread() throws Exception {
        send(ApiRequest.get(base + "/echo").setTag("test").setPriority(Priority.MEDIUM).build());
        assertNull(error);
        assertEquals("GET", answer.getString("method"));

        JSONObject query = new JSONObject().put("userQuery", "reverse a list");
        send(ApiRequest.post(base + "/echo").addJsonBody(query).setPriority(Priority.HIGH).build());
        assertEquals("POST", answer.getString("method"));
        assertEquals("reverse a list", answer.getJSONObject("got").getString("userQuery"));
    }

    @Test
    public void errorStatusReachesOnError() throws Exception {
        send(ApiRequest.get(base + "/fail").build());
        assertNull(answer);
        // The error detail must mention the 500 status the server sent.
        assertTrue(error.getErrorDetail(), error.getErrorDetail().contains("500"));
    }

    @Test
    public void unreachableHostReachesOnError() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket right away gives a port with no listener when the
        // request is sent.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        send(ApiRequest.get("http://127.0.0.1:" + closedPort + "/").build());
        assertNull(answer);
        // The connection failure reaches onError with an IOException as its cause.
        assertTrue(error.getCause() instanceof IOException);
    }
}
