/*
 * Lists the three content kinds with their string values, and maps a PlayerViewModel to its kind
 * by which presenter class it is.
 */
package app.contenttype

import app.player3.PlayerViewModel
import app.reporter.community.CommunityPresenter
import app.tipcontent.ContentTipPresenter
import newscontent.ui.NewsContentPresenter

enum class ContentType(val value: String) {
    COMMUNITY("community"),
    NEWS("news"),
    TIP("tip")
    ;

    companion object {
        fun fromViewModel(viewModel: PlayerViewModel): ContentType {
            // Any PlayerViewModel outside these three presenter classes throws
            // IllegalArgumentException with no message.
            return when (viewModel) {
                is CommunityPresenter -> COMMUNITY
                is NewsContentPresenter -> NEWS
                is ContentTipPresenter -> TIP
                else -> throw IllegalArgumentException()
            }
        }
    }
}
