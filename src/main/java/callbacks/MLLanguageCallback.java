/*
 * Same two methods as listeners.MLLanguageCallback, under this package.
 */
package callbacks;

public interface MLLanguageCallback extends listeners.MLLanguageCallback {
}
