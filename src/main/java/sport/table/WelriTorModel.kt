/*
 * Describes a table widget for one required event ID and sport type, with optional custom titles,
 * team counts and sponsor.
 */
package sport.table

import app.content.Module
import app.crop.ImageModel
import app.net.target.Link
import app.modules.SportType
import app.widget4.WidgetModel

data class WelriTorModel(
    override val block: Module?,
    val customTitles: List<String>?,
    val eventId: String,
    override val isSubscriptionRequired: Boolean?,
    val numOfTeams: List<Int>?,
    val sponsor: Sponsor?,
    val sportType: SportType,
) : WidgetModel() {
    /**
     * Each sponsor field may be null.
     */
    data class Sponsor(
        val imageModel: ImageModel?,
        val link: Link?,
        val text: String?,
    )
}
