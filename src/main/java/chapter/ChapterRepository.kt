package chapter

import gl0.Completable
import gl0.Observable
import gm0.Subject
import gm0.a_2

class ChapterRepository(
    private val chapterRemoteDataSource: bites.chapters.ChapterRepository
) {

    /**
     * Created on first use, so the a_2 instance only exists once chapters or loadChapters is
     * touched.
     */
    private val chaptersSubject: Subject<List<ChapterModel>> by lazy {
        a_2<List<ChapterModel>>()
    }

    /**
     * Each read calls hide() again, so keep one reference rather than re-reading per subscription.
     */
    val chapters: Observable<List<ChapterModel>>
        get() = chaptersSubject.hide()

    /**
     * The list reaches callers only through chapters; if loading fails, nothing is pushed and the
     * last list stays.
     */
    fun loadChapters(): Completable =
        chapterRemoteDataSource.getChapters2()
            .doOnSuccess(chaptersSubject::onNext)
            .ignoreElement()
}
