/*
 * Singleton article action with no data, so every use is the same instance.
 */
package app.article2

object CloseAction : ArticleAction()
