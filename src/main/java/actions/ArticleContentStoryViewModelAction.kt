package actions

/**
 * Marks the actions the article content story view model sends to its view holder:
 * scroll the list, show or hide the scroll-to-top button, refresh state, media, clear.
 */
interface ArticleContentStoryViewModelAction
