package expandabletext.ui

/**
 * Sealed so that the when in handleViewModelAction covers every action without an else branch.
 */
sealed class ExpandableTextViewModelAction

data class CollapseAction(val withAnimation: Boolean) : ExpandableTextViewModelAction()
data class ExpandAction(val withAnimation: Boolean) : ExpandableTextViewModelAction()
