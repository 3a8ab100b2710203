package author.model2

import app.content.Module
import app.crop.ImageModel
import app.widget4.WidgetModel

/**
 * Header data for an author widget; name is the only required text, the rest may be absent.
 */
data class AuthorHeadLineModel(
    val authorSocialMediaModels: List<AuthorSocialMediaModel>,
    val bio: String?,
    val block: Module?,
    val imageModel: ImageModel?,
    val isSubscriptionRequired: Boolean?,
    val name: String,
    val role: String?
) : WidgetModel() {
    override fun getMode(): Module? = block
    override fun getSubscriptionRequired(): Boolean? = isSubscriptionRequired
}
