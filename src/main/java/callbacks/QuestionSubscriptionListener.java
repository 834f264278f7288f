/*
 * Inherits listeners.MLLanguageListener's question subscription methods unchanged.
 */
package callbacks;

public interface QuestionSubscriptionListener extends listeners.MLLanguageListener {
}
