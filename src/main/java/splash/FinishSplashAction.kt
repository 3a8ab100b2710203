/*
 * Singleton action telling the observer to close the splash screen.
 */
package splash

object FinishSplashAction : SplashViewModelAction()
