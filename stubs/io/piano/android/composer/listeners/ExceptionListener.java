// Stand-in for io.piano.android.composer.listeners.ExceptionListener: told when an experience request fails.
package io.piano.android.composer.listeners;

import io.piano.android.composer.ComposerException;

public interface ExceptionListener {

    void onException(ComposerException exception);
}
