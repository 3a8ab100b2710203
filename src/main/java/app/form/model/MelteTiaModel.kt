/*
 * Widget model holding an id, an optional module block and nullable login and subscription flags.
 */
package app.form.model

import app.content.Module
import app.widget4.WidgetModel

data class MelteTiaModel(
    override val block: Module?,
    val id: String,
    val isLoginRequired: Boolean?,
    override val isSubscriptionRequired: Boolean?,
) : WidgetModel()
