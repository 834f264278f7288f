/*
 * HmsRestClient calls the ready signal after construction, then the received or error method for
 * each request.
 */
package callbacks;

import java.util.ArrayList;

import models.Question;

/**
 * Answers of HmsRestClient.
 */
public interface HmsClientCallback {
    void onHmsHttpClientReady();

    void onHmsExplanationReceived(String explanation);

    void onHmsExplanationError(String error);

    void onHmsSuggestionsReceived(ArrayList<Question> questionArrayList);

    void onHmsSuggestionError(String error);
}
