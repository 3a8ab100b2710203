/*
 * Resolves the text sizes of the error screen's title, error code and description for a view mode.
 * Each public getter maps the mode to a dimension resource id through a private helper, then
 * resolves that id with the resource provider. Only FLOATING gets the floating variants; every
 * other mode shares the default dimens.
 */
package player.ui.config

import app.seldato.model.ViewMode
import app.player4.resolveDimension
import app.resources.ResourceProvider
import ch.blick.news.fr.R

class ErrorTextSizes(private val resourcesProvider: ResourceProvider) {
    fun getTitleTextSize(playerMode: ViewMode) =
            resourcesProvider.resolveDimension(getTitleTextSizeRes(playerMode))

    fun getErrorCodeTextSize(playerMode: ViewMode) =
            resourcesProvider.resolveDimension(getErrorCodeTextSizeRes(playerMode))

    fun getDescriptionTextSize(playerMode: ViewMode) =
            resourcesProvider.resolveDimension(getDescriptionTextSizeRes(playerMode))

    /**
     * For example, PIP and FULLSCREEN both take the else branch and return error_title_text_size.
     */
    private fun getTitleTextSizeRes(playerMode: ViewMode) = if (playerMode == ViewMode.FLOATING) {
        R.dimen.error_title_text_size_floating
    } else {
        R.dimen.error_title_text_size
    }

    private fun getErrorCodeTextSizeRes(playerMode: ViewMode) = if (playerMode == ViewMode.FLOATING) {
        R.dimen.error_error_code_text_size_floating
    } else {
        R.dimen.error_error_code_text_size
    }

    private fun getDescriptionTextSizeRes(playerMode: ViewMode) = if (playerMode == ViewMode.FLOATING) {
        R.dimen.error_description_text_size_floating
    } else {
        R.dimen.error_description_text_size
    }
}
