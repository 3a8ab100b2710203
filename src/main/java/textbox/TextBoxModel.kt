package textbox

import app.content.Module
import app.crop.ImageModel
import app.modules.ThemeMode
import app.widget4.WidgetModel
import app.net.target.Link

/**
 * Every field takes part in equals and hashCode, so changing any of them, even isExpanded, makes a
 * different model.
 */
data class TextBoxModel(
    val block: Module?,
    val body: String,
    val buttonLabel: String?,
    val isExpanded: Boolean?,
    val isLinkButtonVisible: Boolean?,
    val isSubscriptionRequired: Boolean?,
    val link: Link?,
    val style: ThemeMode,
    val textBoxImageModel: TextBoxImageModel?,
    val title: String,
) : WidgetModel() {
    override fun getMode(): Module? = block
    override fun getSubscriptionRequired(): Boolean? = isSubscriptionRequired
    /**
     * Being a data class, the image model compares by caption, credit and imageModel, which
     * decides equality of the enclosing textBoxImageModel check.
     */
    data class TextBoxImageModel(
        val caption: String?,
        val credit: String?,
        val imageModel: ImageModel,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextBoxModel) return false
        if (block != other.block) return false
        if (body != other.body) return false
        if (buttonLabel != other.buttonLabel) return false
        if (isExpanded != other.isExpanded) return false
        if (isLinkButtonVisible != other.isLinkButtonVisible) return false
        if (isSubscriptionRequired != other.isSubscriptionRequired) return false
        if (link != other.link) return false
        if (style != other.style) return false
        if (textBoxImageModel != other.textBoxImageModel) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // Each nullable field hashes as 0 when null. The fields are combined in the same order as
        // equals, each step multiplying by 31, so equal models always give the same hash.
        var result = block?.hashCode() ?: 0
        result = 31 * result + body.hashCode()
        result = 31 * result + (buttonLabel?.hashCode() ?: 0)
        result = 31 * result + (isExpanded?.hashCode() ?: 0)
        result = 31 * result + (isLinkButtonVisible?.hashCode() ?: 0)
        result = 31 * result + (isSubscriptionRequired?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + style.hashCode()
        result = 31 * result + (textBoxImageModel?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        return result
    }
}
