/*
 * Sealed base for every action the view model emits to the fragment.
 */
package tallelin.ui

sealed class TallelinViewModelAction
