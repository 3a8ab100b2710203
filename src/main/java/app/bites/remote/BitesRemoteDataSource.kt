package app.bites.remote

import app.bites.mapper.BitePageDtoMapper
import app.bites.model.CydeVoPage
import app.config.Language
import bite.dto.BiteListDtoParser
import ch.blick.news.cydevo.data.remote.BitesService
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/**
 * Loads pages of bites from the bites API: the page of one article, or the page before a cursor
 * without the bites already shown. Requests run on ioScheduler and name the edition's publication.
 */
class BitesRemoteDataSource internal constructor(
    private val bitePageDtoMapper: BitePageDtoMapper,
    private val biteListDtoParser: BiteListDtoParser,
    private val bitesService: BitesService,
    private val ioScheduler: Scheduler,
    private val language: Language,
) {

    /**
     * The page that starts with the bite of the given article.
     */
    fun fetchFirstBitesPage(articleId: String): Single<CydeVoPage> {
        return bitesService.getBites(articleId, toPublication(language))
            .subscribeOn(ioScheduler)
            .map(::toPage)
    }

    /**
     * The page before beforeCursor (the newest page when null), leaving out the given article ids.
     */
    fun fetchBitesPage(beforeCursor: Int?, excludedArticleIds: List<String>): Single<CydeVoPage> {
        return bitesService.getBites(beforeCursor, excludedArticleIds.joinToString(","), toPublication(language))
            .subscribeOn(ioScheduler)
            .map(::toPage)
    }

    private fun toPage(jsonObject: JsonObject): CydeVoPage =
        bitePageDtoMapper.toPage(biteListDtoParser.parse(jsonObject))

    /**
     * Publication key of the edition, as the other content APIs take it.
     */
    private fun toPublication(language: Language) = when (language) {
        Language.GERMAN -> "blick"
        Language.FRENCH -> "romandie"
    }
}
