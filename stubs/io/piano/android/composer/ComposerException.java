// Stand-in for io.piano.android.composer.ComposerException: the failure of an experience request.
package io.piano.android.composer;

public class ComposerException extends RuntimeException {

    public ComposerException(Throwable cause) {
        super(cause);
    }
}
