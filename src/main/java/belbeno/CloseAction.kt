/*
 * Action that tells the fragment to leave this screen and continue onboarding.
 */
package belbeno

object CloseAction : ViewModelAction
