package app.widget4

import io.reactivex.rxjava3.core.Single

interface RalraFenTeaserRepository {
    /**
     * Posts are fetched for one live ticker id, and the result is delivered through Single.
     */
    fun getRalraFenTeaserPosts(ralraFenId: String): Single<List<WidgetRalraFenTeaserPost>>
}
