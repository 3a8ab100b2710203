/*
 * Loads chapters from the remote service on the injected IO scheduler, parsing the JSON text into
 * objects and mapping each one to a ChapterModel.
 */
package bites.chapters

import app.extensions.toJsonObjectList
import ch.blick.news.seldato.data.chapter.datasource.remote.ChapterService
import chapter.ChapterModel
import chapter.mapping.ChapterDtoMapper
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class ChapterRepository(
    private val chapterModelParser: ChapterDtoMapper,
    private val chapterService: ChapterService,
    private val ioScheduler: Scheduler
) {

    /**
     * Entries the mapper maps to null are dropped, so the list may be shorter than the response or
     * empty.
     */
    fun getChapters(): Single<List<ChapterModel>> {
        return chapterService.getChapters()
            .subscribeOn(ioScheduler)
            .map { jsonStringTo -> jsonStringTo.toJsonObjectList() }
            .map { jsonList -> jsonList.mapNotNull(chapterModelParser::map) }
    }

}
