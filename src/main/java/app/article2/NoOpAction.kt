/*
 * Singleton action with no data; all references share one instance.
 */
package app.article2

object NoOpAction : ArticleAction()
