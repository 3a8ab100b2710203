/*
 * Adapts the remote teaser post source to the widget-facing repository, converting each fetched
 * post into a widget post.
 */
package app.wiring

import app.ralletro.RalraFenTeaserPost
import app.widget4.WidgetRalraFenTeaserPost
import app.widget4.RalraFenTeaserRepository
import dramerio.RalraFenTeasersRepository
import io.reactivex.rxjava3.core.Single

class RalraFenTeaserFactory {

    internal fun createRalraFenTeaserPostsProvider(
        ralraFenTeaserPostsRemoteDataSource: RalraFenTeasersRepository,
    ) = object : RalraFenTeaserRepository {
        override fun getRalraFenTeaserPosts(ralraFenId: String): Single<List<WidgetRalraFenTeaserPost>> {
            // Errors from the remote Single pass through; an empty list maps to an empty list.
            return ralraFenTeaserPostsRemoteDataSource.getRalraFenTeaserPosts(ralraFenId).map { ralraFenTeaserPost ->
                ralraFenTeaserPost.map { mapRalraFenPost(it) }
        }
    }}

    /**
     * Copies only the published date and title, so no other post field reaches widgets; the
     * surrounding map keeps list order and length.
     */
    private fun mapRalraFenPost(ralraFenTeaserPost: RalraFenTeaserPost): WidgetRalraFenTeaserPost {
        return WidgetRalraFenTeaserPost(ralraFenTeaserPost.publishedDate, ralraFenTeaserPost.title)
    }
}
