/*
 * Immutable widget model with title, lead, catchword, discussion type id, published and updated
 * dates, a ThemeMode style and premium-logo flag.
 */
package app.headline3

import app.content.DateModel
import app.content.Module
import app.modules.ThemeMode
import app.widget4.WidgetModel

data class MelriVoModel(
        override val block: Module?,
        val catchword: String?,
        val discussionTypeId: String?,
        val isPremiumLogoVisible: Boolean,
        override val isSubscriptionRequired: Boolean?,
        val lead: String?,
        val publishedAt: DateModel?,
        val style: ThemeMode,
        val title: String?,
        val updatedAt: DateModel?,
) : WidgetModel()
