/*
 * Widget model carrying a content block, a discussion type id and a subscription flag.
 */
package app.commenting

import app.content.Module
import app.widget4.WidgetModel

data class CommentingModel(
  override val block: Module?,
  val discussionTypeId: Long,
  override val isSubscriptionRequired: Boolean?
) : WidgetModel()
