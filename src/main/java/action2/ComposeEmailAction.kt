package action2

import action.NewsContainerViewModelAction

/**
 * Opens an e-mail draft to the address.
 */
data class ComposeEmailAction(val receiverEmailAddress: String) : NewsContainerViewModelAction
