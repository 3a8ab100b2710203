/*
 * Immutable widget model for one ad slot: its code, channel, targeting keywords as single values
 * or lists, optional minimum height and a layout type.
 */
package ad.model

import app.content.Module
import app.widget4.WidgetModel

data class AdModel(
  val adChannel: String,
  override val block: Module?,
  override val isSubscriptionRequired: Boolean?,
  val minimumHeightDp: Int?,
  private val placement: String?,
  val previousTeaserIdentification: String?,
  val slotCode: String,
  val targetingKeywordsListMap: Map<String, List<String>>,
  val targetingKeywordsMap: Map<String, String>,
  val type: Type,
) : WidgetModel() {

  enum class Type {
    COMPACT,
    REGULAR,
  }
}
