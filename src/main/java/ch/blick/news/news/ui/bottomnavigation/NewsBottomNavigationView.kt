/*
 * Builds a bottom navigation bar whose tabs depend on the configured app language and reports taps
 * as UI events on an Rx stream. Construction resolves the Koin-injected AppComponents, installs
 * the selection listener, and adds one menu item for each entry from createMenuItems. A tap on an
 * item is turned into a selected or reselected event and pushed to a PublishSubject, which events
 * exposes read-only. The listener always returns false, so a tap never checks an item by itself.
 * The checked state changes only through setSelectedItemWithoutTriggeringClickListener, which
 * detaches the listener while it selects an item or clears all items.
 */
package ch.blick.news.news.ui.bottomnavigation

import android.content.Context
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import ch.blick.news.fr.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.ui.nav.AppComponents
import app.di.koin.KoinServiceLocator
import app.extensions.getStringSafe
import app.config.Language
import com.google.android.material.bottomnavigation.BottomNavigationView as BaseNavigationBarView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import uievent.ItemReselectedUiEvent
import uievent.ItemSelectedUiEvent
import uievent.UiEvent as NewsBottomNavigationUiEvent

class NewsBottomNavigationView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : BaseNavigationBarView(context, attrs) {

    // Injected lazily but first read in init, so the lookup happens while the view is constructed.
    private val configuration: AppComponents by KoinServiceLocator.injectLazy(AppComponents::class.java)
    // Subscribers receive only events emitted after they subscribe, and nothing is replayed.
    private val eventSubject = PublishSubject.create<NewsBottomNavigationUiEvent>()

    private val itemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener(::handleItemSelected)

    // hide() returns the subject as a plain Observable, so outside code cannot push events into
    // it.
    val events: Observable<NewsBottomNavigationUiEvent>
        get() = eventSubject.hide()

    init {
        setOnNavigationItemSelectedListener(itemSelectedListener)

        val menuItemsData = createMenuItems(configuration.language)
        menuItemsData.forEach { (iconResId, id, titleResId) ->
            val title = context.getStringSafe(titleResId) ?: ""
            menu
                .add(Menu.NONE, id, Menu.NONE, title)
                .setIcon(iconResId)
        }
    }

    // With the listener removed, the change to selectedItemId emits no event, and the listener's
    // false return cannot veto the selection. The listener is attached again afterwards. A null id
    // unchecks every item.
    fun setSelectedItemWithoutTriggeringClickListener(@IdRes itemId: Int?) {
        setOnNavigationItemSelectedListener(null)

        if (itemId != null) {
            selectedItemId = itemId
        } else {
            uncheckAllItems()
        }

        setOnNavigationItemSelectedListener(itemSelectedListener)
    }

    // An item that is already checked emits an ItemReselectedUiEvent (through emitItemSelected).
    // Otherwise an ItemSelectedUiEvent is emitted (through emitItemReselected). Both branches
    // return false, so the bar does not mark the tapped item as selected.
    private fun handleItemSelected(menuItem: MenuItem): Boolean {
        return if (menuItem.isChecked) {
            emitItemSelected(menuItem)
            false
        } else {
            emitItemReselected(menuItem)
            false
        }
    }

    private fun emitItemSelected(menuItem: MenuItem) {
        val event = ItemReselectedUiEvent(menuItem.itemId, menuItem.title.toString())
        eventSubject.onNext(event)
    }

    private fun emitItemReselected(menuItem: MenuItem) {
        val event = ItemSelectedUiEvent(menuItem.itemId, menuItem.title.toString())
        eventSubject.onNext(event)
    }

    // The order of the list is the left-to-right tab order. French gives home, sport, money,
    // video, menu; German gives home, sport, video, reporter, menu; any other language gives four
    // tabs without money and reporter.
    private fun createMenuItems(language: Language): List<NewsBottomNavigationMenuItem> {
        return buildList {
            // First 2 items are local-independent
            add(
                NewsBottomNavigationMenuItem(
                    iconResId = R.drawable.ic_bottom_bar_home,
                    id = R.id.item_bottom_navigation_home,
                    titleResId = R.string.bottom_bar_home,
                ),
            )
            add(
                NewsBottomNavigationMenuItem(
                    iconResId = R.drawable.ic_bottom_bar_sport,
                    id = R.id.item_bottom_navigation_sport,
                    titleResId = R.string.bottom_bar_sport,
                ),
            )

            // Add money tab only for French app
            if (language == Language.FRENCH) {
                add(
                    NewsBottomNavigationMenuItem(
                        iconResId = R.drawable.ic_bottom_bar_money,
                        id = R.id.item_bottom_navigation_money,
                        titleResId = R.string.bottom_bar_money,
                    ),
                )
            }

            // Video item is local-independent
            add(
                NewsBottomNavigationMenuItem(
                    iconResId = R.drawable.ic_bottom_bar_video,
                    id = R.id.item_bottom_navigation_video,
                    titleResId = R.string.bottom_bar_video,
                ),
            )

            // Add reporter tab only for the German app
            if (language == Language.GERMAN) {
                add(
                    NewsBottomNavigationMenuItem(
                        iconResId = R.drawable.ic_bottom_bar_tallelin,
                        id = R.id.item_bottom_navigation_tallelin,
                        titleResId = R.string.bottom_bar_reporter,
                    ),
                )
            }

            // Menu item is local-independent
            add(
                NewsBottomNavigationMenuItem(
                    iconResId = R.drawable.ic_bottom_bar_menu,
                    id = R.id.item_bottom_navigation_menu,
                    titleResId = R.string.bottom_bar_menu,
                ),
            )
        }
    }

    // In an exclusive group, setting isChecked on an item checks that item and unchecks the
    // others. For that reason exclusivity is lifted while every item is set to false, and it is
    // restored afterwards so that later selections stay single.
    private fun uncheckAllItems() {
        menu.setGroupCheckable(
            Menu.NONE,
            /* checkable = */ true,
            /* exclusive = */ false,
        )

        repeat(menu.size()) {
            menu.getItem(it).isChecked = false
        }

        menu.setGroupCheckable(
            Menu.NONE,
            /* checkable = */ true,
            /* exclusive = */ true,
        )
    }

    // Holds the three resource ids needed to add one tab. The declaration order matches the
    // destructuring (icon, id, title) used in init.
    data class NewsBottomNavigationMenuItem(
        @DrawableRes
        val iconResId: Int,
        @IdRes
        val id: Int,
        @StringRes
        val titleResId: Int,
    )
}
