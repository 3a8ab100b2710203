/*
 * Stateless action that makes the view holder release its resources.
 */
package actions

object ClearAction : ArticleContentStoryViewModelAction
