/*
 * SectionAction that pairs an Int position with an optional Float millisecondsPerInch, which may
 * be null.
 */
package section2

data class SmoothScrollWidgetRecyclerViewToPositionAction(
    val millisecondsPerInch: Float?, val position: Int
) : SectionAction
