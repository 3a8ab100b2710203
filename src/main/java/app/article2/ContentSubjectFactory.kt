/*
 * Each invocation creates a new, empty BehaviorSubject, so callers never share replayed layout
 * values.
 */
package app.article2

object ContentSubjectFactory : () -> io.reactivex.rxjava3.subjects.BehaviorSubject<ArticleFragment.GamificationButtonLayout> {
    override fun invoke() = io.reactivex.rxjava3.subjects.BehaviorSubject.create<ArticleFragment.GamificationButtonLayout>()
}
