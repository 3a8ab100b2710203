package commenting

/**
 * Actions the commenting view model sends to CommentingFragment.
 */
interface CommentingViewModelAction
