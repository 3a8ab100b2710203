package app.wiring

import app.ralletro.RalraFenTeaserPost
import app.widget4.RalraFenTeaserRepository
import ralrafen.RalraFenTeaserPostDto
import dramerio.RalraFenTeasersRepository
import io.reactivex.rxjava3.core.Single

class RalraFenTeaserFactory {

    fun createRalraFenTeaserPostsProvider(
        ralraFenTeaserPostsRemoteDataSource: RalraFenTeasersRepository,
    ) = object : RalraFenTeaserRepository {
        // Each DTO is reduced to its publish date and title, and the list order is kept.
        override fun getRalraFenTeaserPosts(ralraFenId: String): Single<List<RalraFenTeaserPost>> {
            return ralraFenTeaserPostsRemoteDataSource.getRalraFenTeaserPosts(ralraFenId).map { ralraFenTeaserPost ->
                ralraFenTeaserPost.map { mapRalraFenPost(it) }
        }
    }}

    private fun mapRalraFenPost(ralraFenTeaserPost: RalraFenTeaserPostDto): RalraFenTeaserPost {
        return RalraFenTeaserPost(ralraFenTeaserPost.getPublishedDate(), ralraFenTeaserPost.getTitle())
    }
}
