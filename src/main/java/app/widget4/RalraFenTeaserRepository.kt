package app.widget4

import gl0.v_2

interface RalraFenTeaserRepository {
    /**
     * Posts are fetched for one live ticker id, and the result is delivered through v_2.
     */
    fun getRalraFenTeaserPosts(ralraFenId: String): v_2<List<WidgetRalraFenTeaserPost>>
}
