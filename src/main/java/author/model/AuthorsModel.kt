package author.model

import app.content.Module
import app.crop.ImageModel
import app.modules.ThemeMode
import app.widget4.WidgetModel

/**
 * The authors widget: the article's authors, the brand image of the publication the article
 * comes from ([contentOrigin]), and the widget's light or dark style.
 */
data class AuthorsModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val authors: List<AuthorItemModel>,
    val brandImage: ImageModel?,
    val contentOrigin: String?,
    val style: ThemeMode,
) : WidgetModel()
