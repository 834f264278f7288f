/*
 * listeners.UrlCheckListener's verdict and error methods, reachable from this package.
 */
package callbacks;

public interface UrlCheckListener extends listeners.UrlCheckListener {
}
