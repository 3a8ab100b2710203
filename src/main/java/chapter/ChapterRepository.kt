package chapter

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.subjects.BehaviorSubject

class ChapterRepository(
    private val chapterRemoteDataSource: bites.chapters.ChapterRepository
) {

    /**
     * Created on first use, so the BehaviorSubject instance only exists once chapters or loadChapters is
     * touched.
     */
    private val chaptersSubject: Subject<List<ChapterModel>> by lazy {
        BehaviorSubject.create<List<ChapterModel>>()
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
        chapterRemoteDataSource.getChapters()
            .doOnSuccess(chaptersSubject::onNext)
            .ignoreElement()
}
