// Stands in for the Seer question server (the app's backend, not reachable here): a small
// com.sun.net.httpserver server answering the four endpoints of constants.ApiEndpoints from the
// handful of questions in stubs/server/questions.json.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SeerServer {
    private final HttpServer httpServer;
    private final JSONArray questions;

    private SeerServer(HttpServer httpServer, JSONArray questions) {
        this.httpServer = httpServer;
        this.questions = questions;
    }

    /**
     * Reads the questions (the file in property "seer.questions", by default relative to the
     * working directory) and serves them on the loopback address at the port.
     */
    public static SeerServer start(int port) throws IOException {
        String path = System.getProperty("seer.questions", "stubs/server/questions.json");
        JSONArray questions;
        try {
            questions = new JSONArray(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(path + ": " + e.getMessage(), e);
        }
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        SeerServer server = new SeerServer(httpServer, questions);
        httpServer.createContext("/api/", server::handle);
        httpServer.start();
        return server;
    }

    public void stop() {
        httpServer.stop(0);
    }

    /**
     * Suggestions list every question; the three POST endpoints answer for the question sharing
     * most words with the body's userQuery, or 404 when none shares a word.
     */
    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String answer;
        try {
            if (path.equals("/api/tests/tquestions")) {
                JSONArray items = new JSONArray();
                for (int i = 0; i < questions.length(); i++) {
                    items.put(new JSONObject().put("question", questions.getJSONObject(i).getString("question")));
                }
                answer = new JSONObject().put("items", items).toString();
            } else {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JSONObject match = bestMatch(new JSONObject(body).optString("userQuery"));
                if (match == null) {
                    status = 404;
                    answer = error("no question matches the query");
                } else if (path.equals("/api/questions/explanation")) {
                    answer = new JSONObject().put("extractedData", new JSONObject()
                            .put("explanation", match.getString("explanation"))).toString();
                } else if (path.equals("/api/questions/code")) {
                    answer = new JSONObject().put("extractedData", new JSONObject()
                            .put("code_sample", match.getString("code_sample"))
                            .put("language", match.getString("language"))).toString();
                } else if (path.equals("/api/questions/websearch")) {
                    answer = new JSONObject().put("items", match.getJSONArray("web")).toString();
                } else {
                    status = 404;
                    answer = error("unknown endpoint " + path);
                }
            }
        } catch (JSONException e) {
            status = 400;
            answer = error("" + e.getMessage());
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String error(String message) {
        return "{\"error\":" + JSONObject.quote(message) + "}";
    }

    private JSONObject bestMatch(String query) throws JSONException {
        Set<String> queryWords = words(query);
        JSONObject best = null;
        int bestScore = 0;
        for (int i = 0; i < questions.length(); i++) {
            Set<String> shared = words(questions.getJSONObject(i).getString("question"));
            shared.retainAll(queryWords);
            if (shared.size() > bestScore) {
                bestScore = shared.size();
                best = questions.getJSONObject(i);
            }
        }
        return best;
    }

    private static Set<String> words(String text) {
        Set<String> words = new HashSet<>(Arrays.asList(text.toLowerCase().split("[^a-z0-9]+")));
        words.remove("");
        return words;
    }

    /**
     * Runs the stand-in on the port given as the first argument until the process ends.
     */
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("Seer server stand-in on http://127.0.0.1:" + args[0]);
    }
}
