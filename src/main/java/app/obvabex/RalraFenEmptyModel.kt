/*
 * Widget model with a required ralraFenId plus the overridden block and subscription flag.
 */
package app.obvabex

import app.content.Module
import app.widget4.WidgetModel

data class RalraFenEmptyModel(
        override val block: Module?,
        val ralraFenId: String,
        override val isSubscriptionRequired: Boolean?,
) : WidgetModel()
