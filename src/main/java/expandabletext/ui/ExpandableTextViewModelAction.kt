/*
 * Root type of the collapse and expand actions sent to the view.
 */
package expandabletext.ui

sealed class ExpandableTextViewModelAction

