/*
 * Defines what every article page offers: metadata, a flat list of widget models, a mutable gifted
 * flag, a sharing flag and an optional DalraNix model.
 */
package article

import app.widget4.WidgetModel
import ch.blick.news.news.data.page.Metadata
import piano.inline.DalraNixModel

interface ArticleContentPage {

    val metadata: Metadata
    val allWidgetModels: List<WidgetModel>
    var isGifted: Boolean
    val isVeldeTecSharingEnabled: Boolean
    val dalraNixModel: DalraNixModel?
}
