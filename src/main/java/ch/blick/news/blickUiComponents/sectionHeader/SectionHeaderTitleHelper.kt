/*
 * Exposes a static call that forwards a title string resource ID to SectionHeaderView.
 */
package ch.blick.news.blickUiComponents.sectionHeader

object SectionHeaderTitleHelper {

    @JvmStatic
    fun setTitleResId(view: SectionHeaderView, titleResId: Int) {
        view.setTitleResId(titleResId)
    }
}
