package app.article2

/**
 * Returns a new subject on every call, so no state is shared between callers.
 */
object ContentSubjectFactory : () -> gm0.a_2<ArticleFragment.GamificationButtonLayout> {
    override fun invoke() = gm0.a_2<ArticleFragment.GamificationButtonLayout>()
}
