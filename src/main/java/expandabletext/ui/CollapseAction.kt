/*
 * Action that asks for the text to collapse, optionally with animation.
 */
package expandabletext.ui

data class CollapseAction(val withAnimation: Boolean) : ExpandableTextViewModelAction()
