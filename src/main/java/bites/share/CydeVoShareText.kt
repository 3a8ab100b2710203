/*
 * Builds share text from the bite title, a newline, and then the bite's share URL with UTM
 * parameters for the given package.
 */
package bites.share

import app.bites.model.CydeVoBiteModel

class CydeVoShareText(
    private val cydeVoShareUrlProvider: CydeVoShareUrlProvider
) {

    fun buildShareText(applicationPackageName: String, sharedBite: CydeVoBiteModel): String {
        val shareUrl = cydeVoShareUrlProvider.buildShareUrl(
            applicationPackageName = applicationPackageName,
            articleId = sharedBite.articleId
        )
        val title = sharedBite.title

        return "$title\n$shareUrl"
    }
}
