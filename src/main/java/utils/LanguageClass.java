package utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the server's language names to the names the code view marks code with.
 */
public class LanguageClass {
    private static final Map<String, String> representations = new HashMap<>();

    static {
        representations.put("c++", "cpp");
        representations.put("c#", "csharp");
        representations.put("js", "javascript");
        representations.put("node.js", "javascript");
        representations.put("nodejs", "javascript");
    }

    /**
     * Expects a lower-cased name; names not in the map are returned as given.
     */
    public String getLanguageRepresantation(String language) {
        String representation = representations.get(language);
        return representation == null ? language : representation;
    }
}
