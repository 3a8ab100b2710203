package splash

/**
 * Closed set of one-shot navigation commands the splash screen emits.
 */
sealed class SplashViewModelAction
