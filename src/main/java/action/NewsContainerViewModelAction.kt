package action

import actions2.Action

/**
 * What the news container view model asks its activity to do.
 */
interface NewsContainerViewModelAction : Action
