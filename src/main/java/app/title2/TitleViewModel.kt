/*
 * Chooses a title string resource from the model's feed filter and wraps it in a layout that the
 * view holder reads when binding.
 */
package app.title2

import androidx.annotation.StringRes
import app.modules.FeedFilter
import app.title.TitleModel
import app.widget4.WidgetController
import ch.blick.news.fr.R

class TitleViewModel(override val model: TitleModel) : WidgetController {

    /**
     * Built on first access and cached for this view model.
     */
    val layout by lazy { createLayout() }

    fun createLayout(): TitleViewHolder.Layout {
        // This when has no else branch, so any new FeedFilter value needs a branch here before it
        // compiles.
        @StringRes val titleResId = when (model.type) {
            FeedFilter.HIGHLIGHTS -> R.string.title_highlights
            FeedFilter.NEWEST -> R.string.title_newest
            FeedFilter.TEAM -> R.string.title_team
        }
        return TitleViewHolder.Layout(titleResId = titleResId)
    }
}
