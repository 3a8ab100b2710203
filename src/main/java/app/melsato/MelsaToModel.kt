/*
 * Widget model holding a content block, an id, and login and subscription flags.
 */
package app.melsato

import app.content.Module
import app.widget4.WidgetModel

data class MelsaToModel(
  override val block: Module?,
  val id: String,
  val isLoginRequired: Boolean?,
  override val isSubscriptionRequired: Boolean?
) : WidgetModel()
