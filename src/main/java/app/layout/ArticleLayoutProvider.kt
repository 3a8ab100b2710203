package app.layout

/**
 * The article module's layout provider binding. No screen of this version resolves it: the article
 * screen takes its layouts from its own view model (ArticleFragment.VisibilityLayout and
 * GamificationButtonLayout), so the class carries no members.
 */
class ArticleLayoutProvider
