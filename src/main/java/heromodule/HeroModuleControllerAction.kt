package heromodule

import app.widget4.WidgetModel

/**
 * Actions the hero module widget sends to the widget coordinator.
 */
sealed interface HeroModuleControllerAction {
    /** Shows or hides the related items [relatedItemModels] below the hero module [heroModuleId]. */
    data class ToggleRelatedItemsEvent(
        val relatedItemModels: List<WidgetModel>,
        val heroModuleId: String,
    ) : HeroModuleControllerAction
}
