package constants;

/**
 * Addresses of the Seer server and the keys shared between screens. The server's base URL is the
 * system property "seer.server"; it defaults to the production host.
 */
public class ApiEndpoints {
    public static final String BASE_URL = System.getProperty("seer.server", "https://questions.example");

    public static final String QUESTION_SUGGESTIONS_ENDPOINT = BASE_URL + "/api/tests/tquestions";
    public static final String EXPLANATION_ENDPOINT = BASE_URL + "/api/questions/explanation";
    public static final String CODE_ENDPOINT = BASE_URL + "/api/questions/code";
    public static final String WEB_SEARCH_ENDPOINT = BASE_URL + "/api/questions/websearch";

    public static final String INTENT_USERQUERY_ID = "userQuery";
    public static final String INTENT_WEBLINK_ID = "webLink";

    public static final String SEER_HISTORY_DB_ZONE = "SeerHistoryZone";

    public static final long SHIMMER_DURATION = 1000L;
    public static final int SHIMMER_ANGLE = 20;
}
