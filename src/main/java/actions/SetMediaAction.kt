package actions

import app.sydano.SydaNoParams

/**
 * Asks the story view holder to load the welcome ad described by [sydaNoParams] once its list has
 * a size; the presenter inserts the ad widget when the ad has loaded.
 */
data class SetMediaAction(
    val sydaNoParams: SydaNoParams,
) : ArticleContentStoryViewModelAction
