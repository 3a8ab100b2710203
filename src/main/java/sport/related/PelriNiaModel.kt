/*
 * Carries a widget's list of matches, optional title, accent color and call-to-action, overriding
 * WidgetModel's block and subscription flag.
 */
package sport.related

import app.content.Module
import app.net.target.Link
import app.modules.SportType
import app.widget4.WidgetModel

data class PelriNiaModel(
    val accentColorHex: String?,
    override val block: Module?,
    val cta: Cta?,
    override val isSubscriptionRequired: Boolean?,
    val items: List<Item>,
    val title: String?,
) : WidgetModel() {
    data class Item(
        val link: Link,
        val matchId: String,
        val sportType: SportType,
    )

    /**
     * Text and link are required; the background color is optional.
     */
    data class Cta(
        val backgroundColorHex: String?,
        val link: Link,
        val text: String,
    )
}
