package commenting

/**
 * An action of the commenting screen.
 */
typealias Action = CommentingViewModelAction
