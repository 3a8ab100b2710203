/*
 * Display contract for a widget. Its calls switch between loading, empty and content states such
 * as recommendations, video playlists, comments, recommended videos and ads. Others toggle hidden
 * and visible state, scroll to a widget, manage retry and expose streams of events and list state.
 */
package app.ui.nav

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import app.content.RecommendationBlock.RecommendationType
import app.content.WidgetCommentModel
import app.showaction.AdWelcomeViewModel
import teaser5.TeaserStandardHorizontalModel as ArticleRecommendation
import video.VideoRecommendation
import app.sydano.SydaNoParams
import videoplaylist.VideoPlaylistModel
import video.playlist.VideoPlaylistTitleModel

interface WidgetView {
    /**
     * Returns a Completable, so subscribers learn only completion or failure and receive no
     * values.
     */
    fun getEventStream(): Completable

    /**
     * setHidden and setVisible are separate calls, and nothing here links the two flags.
     */
    fun setHidden(hidden: Boolean)

    fun clearContent()

    fun showRecommendations(recommendations: List<ArticleRecommendation>, type: RecommendationType)

    fun setVisible(isVisible: Boolean)

    fun showVideoPlaylist(videoPlaylistModel: VideoPlaylistModel, videoPlaylistTitleModel: VideoPlaylistTitleModel)

    fun showEmptyState()

    fun showLoadingState()

    fun showAdWelcomeWidget(adWelcomeViewModel: AdWelcomeViewModel)

    fun openVideoPlaylist(videoPlaylistPath: String)

    fun showContentType(type: RecommendationType)

    fun showComments(comments: List<WidgetCommentModel>)

    fun scrollToWidget(widgetId: String)

    fun showRecommendedVideos(recommendations: List<VideoRecommendation>)

    fun showSydaNo(sydaNoParams: SydaNoParams)

    /**
     * Emits WidgetListViewModel values, and each one can be flattened to controllers through its
     * widgets property.
     */
    fun getWidgetsState(): Observable<WidgetListViewModel>

    fun retry()

    fun hideRetry()
}
