/*
 * Creates MenuItemViewModel instances that share one ResourceProvider and one UI Scheduler. The
 * factory passes itself in as menuItemViewModelFactory, and the optional parent defaults to null.
 */
package app.menu

import app.menu2.MenuViewModel
import app.resources.ResourceProvider
import io.reactivex.rxjava3.core.Scheduler
import menu3.MenuModel
import ui.menu.MenuItemViewModel

class MenuItemViewModelFactory(
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
) {
    fun create(
        menuItemModel: MenuModel.Item,
        menuViewModel: MenuViewModel,
        parentMenuItemViewModel: MenuItemViewModel? = null,
    ): MenuItemViewModel {
        return MenuItemViewModel(
            menuViewModel = menuViewModel,
            menuItemViewModelFactory = this,
            model = menuItemModel,
            parent = parentMenuItemViewModel,
            resourcesProvider = resourcesProvider,
            uiScheduler = uiScheduler
        )
    }
}
