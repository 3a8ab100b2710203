/*
 * Action that asks for the text to expand, optionally with animation.
 */
package expandabletext.ui

data class ExpandAction(val withAnimation: Boolean) : ExpandableTextViewModelAction()
