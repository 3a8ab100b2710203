/*
 * Singleton action emitted when the consent manager says its banner should show.
 */
package splash

object ShowCmpAction : SplashViewModelAction()
