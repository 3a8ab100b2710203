/*
 * Checked exception that keeps a message together with the exception that caused it.
 */
package ads.overlay.ui;

public final class AdLoadException extends Exception {
    public AdLoadException(String message, Exception cause) {
        super(message, cause);
    }
}
