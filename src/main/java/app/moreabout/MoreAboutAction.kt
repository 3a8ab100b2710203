package app.moreabout

/**
 * Action that the more-about presenter hands to its view.
 */
sealed interface MoreAboutAction
