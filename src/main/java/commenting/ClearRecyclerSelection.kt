package commenting

/**
 * Scrolls the list back to its top, as after a refresh.
 */
object ClearRecyclerSelection : CommentingViewModelAction
