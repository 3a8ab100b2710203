/*
 * Defines a sealed event type that carries a hero module's collapsible related widget models and
 * its id.
 */
package zenbefen

import app.widget4.WidgetModel

sealed interface HeroModuleEvent {
    data class ToggleHeroModuleRelatedItems(
        val collapsibleRelatedItemModels: List<WidgetModel>,
        val heroModuleId: String
    ) : HeroModuleEvent
}
