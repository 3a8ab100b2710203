package ui.menu

import android.annotation.SuppressLint
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import app.extensions.orZero
import app.menu.MenuItemViewModelFactory
import app.menu2.MenuViewModel
import app.resources.ResourceProvider
import ch.blick.news.fr.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import menu3.MenuModel

@SuppressLint("CheckResult")
class MenuItemViewModel(
    private val menuViewModel: MenuViewModel,
    private val menuItemViewModelFactory: MenuItemViewModelFactory,
    private val model: MenuModel.Item,
    private val parent: MenuItemViewModel?,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler
) {
    @get:DrawableRes
    val collapsedIconResId = R.drawable.ic_arrow_down
    @get:DrawableRes
    val expandedIconResId = R.drawable.ic_chevron_up

    /**
     * Built on first access, with this item as the parent, so children are created only when the
     * tree is walked; later reads return the same instances.
     */
    private val childItems by lazy {
        model.children.map { menuItemViewModelFactory.create(it, menuViewModel, this) }
    }

    /**
     * Inside with, this is whether the item has a parent. Top-level items show a separator and the
     * default title style, while nested items do not. Only items with a grandparent get the extra
     * start padding. The result is computed once and never refreshed.
     */
    private val layoutState by lazy {
        with(hasParent()) {
            MenuItemView.Layout(
                isIconVisible = hasChildren(children),
                isSeparatorVisible = !this@with,
                title = title,
                titlePaddingLeftPx = getDoubleNestedTitlePaddingStart(hasGrandparent()),
                titleTextAppearanceResId = getTitleTextAppearanceResId(this@with)
            )
        }
    }

    val children: List<MenuItemViewModel>
        get() = childItems
    val subtitle: String?
        get() = model.linkModel?.href
    val title: String
        get() = extractTitle(model)

    private val isExpandedSubject by lazy { BehaviorSubject.createDefault(false) }

    fun notifySelected() {
        menuViewModel.onMenuItemSelected(this)
    }

    fun extractTitle(model: MenuModel.Item): String {
        return model.title
    }

    fun getDoubleNestedTitlePaddingStart(isDoubleNested: Boolean): Int =
        if (isDoubleNested) {
            // The float dimension is truncated, for example 12.7 becomes 12, and a missing value
            // becomes 0.
            resourcesProvider.getDimensionFloat(R.dimen.menu_item_double_nested_title_padding_start)?.toInt().orZero()
        } else {
            0
        }

    @StyleRes
    fun getTitleTextAppearanceResId(isNested: Boolean): Int {
        return if (isNested) {
            R.style.MenuTitleNestedTextAppearance
        } else {
            R.style.MenuTitleTextAppearance
        }
    }

    @ColorRes
    fun getTitleTextColorResId(isExpanded: Boolean): Int {
        return if (isExpanded) {
            R.color.menu_text_expanded_color
        } else {
            R.color.menu_text_default_color
        }
    }

    fun observeTitleTextColorResId(): Observable<Int> =
        isExpandedSubject
            .map(::getTitleTextColorResId)
            .observeOn(uiScheduler)

    fun hasChildren(children: List<MenuItemViewModel>): Boolean {
        return !children.isEmpty()
    }

    val isExpanded: Boolean
        get() = isExpandedSubject.value ?: false

    /**
     * Repeated identical values are dropped here, unlike the text-color stream, which maps every
     * emission.
     */
    fun observeExpanded(): Observable<Boolean> =
        isExpandedSubject
            .distinctUntilChanged()
            .observeOn(uiScheduler)

    fun setExpanded(isExpanded: Boolean) {
        isExpandedSubject.onNext(isExpanded)
    }

    fun toggleExpanded() {
        setExpanded(!isExpanded)
    }

    val state: MenuItemView.Layout
        get() = layoutState

    /**
     * True only when at least two ancestors exist, which means the item is at depth two or deeper.
     */
    private fun hasGrandparent(): Boolean =
        parent != null && parent.hasParent()

    private fun hasParent(): Boolean {
        return hasParent(parent)
    }

    fun hasParent(parent: MenuItemViewModel?): Boolean {
        return parent != null
    }
}
