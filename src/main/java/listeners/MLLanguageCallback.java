package listeners;

/**
 * Receives the language code found for a text, or why none was found.
 */
public interface MLLanguageCallback {
    void onMLLanguageReceived(String languageCode);

    void onMLLanguagenError(String message);
}
