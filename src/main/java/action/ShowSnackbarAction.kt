/*
 * Carries one message string and serves as both a ScreenMarker and a NewsContainerViewModelAction.
 */
package action

data class ShowSnackbarAction(val message: String) : ScreenMarker, NewsContainerViewModelAction
