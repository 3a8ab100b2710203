/*
 * Shows or hides the collapsible related-item widgets of one hero module inside a mutable widget
 * list. createToggleCallback returns an updater that, on each run, anchors on the last
 * non-collapsible related widget with that hero id. If the hero has no collapsible widgets in the
 * list, it builds presenters for the given models and inserts them after the anchor; otherwise it
 * removes them. Repeated runs therefore flip between the two states, and the companion's list
 * extensions do all the lookups.
 */
package app.hero

import app.content.HeroModule
import app.content.HeroModuleRelatedItemsBlock
import app.widget.WidgetListStore
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import app.widget4.WidgetModel
import app.widget4.WidgetPresenter
import app.widgets.WidgetPresenterFactory
import io.reactivex.rxjava3.subjects.Subject
import logging.Logger

class ZenbeFenItemsToggler(
    private val widgetEventSubject: Subject<WidgetEvent>,
    private val widgetViewModelFactory: WidgetPresenterFactory
) {

    /**
     * True means insert: there are models to add and none of them is shown at present.
     */
    fun shouldShowCollapsibleWidgets(
        areRelatedItemsCollapsed: Boolean,
        collapsibleRelatedItemModels: List<WidgetModel>
    ) = collapsibleRelatedItemModels.isNotEmpty() && areRelatedItemsCollapsed

    fun createToggleCallback(
        collapsibleRelatedItemModels: List<WidgetModel>,
        heroModuleId: String
    ) = WidgetListStore.WidgetListUpdater { widgetViewModels ->
        val lastRelatedStaticWidget = widgetViewModels.findLastNonCollapsibleWidget(heroModuleId)
        // Without an anchor the list is left unchanged and only an error is logged.
        if (lastRelatedStaticWidget == null) {
            Logger.e("Unable to toggle HeroModule(id=$heroModuleId) because the last related static widget is not found")
            return@WidgetListUpdater
        }

        val lastRelatedStaticWidgetIndex = widgetViewModels.indexOf(lastRelatedStaticWidget)
        if (lastRelatedStaticWidgetIndex == -1) {
            Logger.e("Unable to toggle HeroModule(id=$heroModuleId) because the last related static widget index is not found")
            return@WidgetListUpdater
        }

        // With an empty model list this is false, so the remove branch runs.
        val shouldShowCollapsibleWidgets = shouldInsertCollapsibleWidgets(collapsibleRelatedItemModels, heroModuleId, widgetViewModels)
        if (shouldShowCollapsibleWidgets) {
            insertCollapsibleWidgets(
                collapsibleRelatedItemModels,
                lastRelatedStaticWidgetIndex,
                widgetViewModels
            )
        } else {
            removeCollapsibleWidgets(heroModuleId, widgetViewModels)
        }
    }

    private fun removeCollapsibleWidgets(
        heroModuleId: String,
        widgetViewModels: MutableList<WidgetController>
    ) {
        val collapsibleWidgets = widgetViewModels.findWidgetsByHeroId(heroModuleId)
            .filter { isCollapsibleWidget(it) }
        // removeAll drops every collapsible widget of this hero id, matched by equality, and
        // leaves the static widgets in place.
        widgetViewModels.removeAll(collapsibleWidgets)
    }

    private fun insertCollapsibleWidgets(
        collapsibleRelatedItemModels: List<WidgetModel>,
        lastRelatedStaticWidgetIndex: Int,
        widgetViewModels: MutableList<WidgetController>
    ) {
        // Clamped to size, so the new widgets always go right after the last static widget,
        // even when it is also the last element.
        val insertionIndex = minOf(
            lastRelatedStaticWidgetIndex + 1,
            widgetViewModels.size
        )
        // Example: an anchor at index 4 in a list of 10 with three models puts the new widgets at
        // indices 5 to 7, in model order.
        val toViewModel = collapsibleRelatedItemModels.map { toViewModel(it) }
        widgetViewModels.addAll(insertionIndex, toViewModel)
    }

    private fun toViewModel(model: WidgetModel): WidgetController {
        val viewModel = widgetViewModelFactory.createPresenter(model, widgetEventSubject)
        // Only WidgetPresenter instances get loadData, and they get it before they enter the list.
        if (viewModel is WidgetPresenter) {
            viewModel.loadData()
        }
        return viewModel
    }

    private fun shouldInsertCollapsibleWidgets(
        collapsibleRelatedItemModels: List<WidgetModel>,
        heroModuleId: String,
        widgetViewModels: List<WidgetController>
    ): Boolean {
        val areRelatedItemsCollapsed = widgetViewModels.hasNoCollapsibleWidgets(heroModuleId)
        return shouldShowCollapsibleWidgets(
            areRelatedItemsCollapsed,
            collapsibleRelatedItemModels
        )
    }

    companion object {
        fun List<WidgetController>.hasNoCollapsibleWidgets(
            heroModuleId: String
        ): Boolean {
            return findWidgetsByHeroId(heroModuleId)
                .none { isCollapsibleWidget(it) }
        }

        fun List<WidgetController>.findWidgetsByHeroId(
            heroModuleId: String
        ): List<WidgetController> {
            // Only widgets whose mode is a HeroModule with the same id are kept.
            return this
                .filter { (it.widgetMode as? HeroModule)?.heroModuleId == heroModuleId }
        }

        fun List<WidgetController>.findLastNonCollapsibleWidget(
            heroModuleId: String
        ): WidgetController? {
            return findWidgetsByHeroId(heroModuleId)
                .lastOrNull { isNonCollapsibleWidget(it) }
        }

        fun isCollapsibleWidget(widgetViewModel: WidgetController): Boolean {
            // The collapsible and non-collapsible checks each need an explicit true or false. A
            // block with a null isCollapsible, or a mode that is not a related-items block,
            // therefore counts as neither.
            return (widgetViewModel.widgetMode as? HeroModuleRelatedItemsBlock)?.isCollapsible == true
        }

        fun isNonCollapsibleWidget(widgetViewModel: WidgetController): Boolean {
            return (widgetViewModel.widgetMode as? HeroModuleRelatedItemsBlock)?.isCollapsible == false
        }
    }
}
