/*
 * SectionAction that holds one Int position, which the type itself does not bound.
 */
package section2

data class ScrollWidgetRecyclerViewToPositionAction(val position: Int) : SectionAction
