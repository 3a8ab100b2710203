/*
 * Keeps the hero button's collapsed or expanded state as a BehaviorSubject of layouts that starts
 * collapsed. Each refreshLayout call flips the layout, then pushes a HeroModuleStartEvent into the
 * shared widget event subject. Observers receive layouts on the UI scheduler and, because a
 * BehaviorSubject sits behind them, get the current layout as soon as they subscribe.
 */
package app.garvomex

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.garvomex.HeroModuleViewHolder.Layout
import app.resources.ResourceProvider
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import ch.blick.news.fr.R
import io.reactivex.rxjava3.subjects.Subject
import hero.model.HeroModuleButtonCtaModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject

class HeroModuleViewModel(
    override val model: HeroModuleButtonCtaModel,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetController {

    val collapsedLayout by lazy {
        createLayout(R.drawable.ic_arrow_down, R.string.hero_module_button_cta_collapsed_text)
    }

    val expandedLayout by lazy {
        createLayout(R.drawable.ic_chevron_up, R.string.hero_module_button_cta_expanded_text)
    }

    private val layoutSubject by lazy { BehaviorSubject.createDefault(collapsedLayout) }

    private fun createLayout(@DrawableRes iconRes: Int, @StringRes contentTextRes: Int) : Layout {
        return Layout(resourcesProvider.getDrawable(iconRes), resourcesProvider.getString(contentTextRes))
    }

    fun emitWidgetEvent() {
        widgetEventSubject.onNext(HeroModuleStartEvent(this))
    }

    /**
     * The check relies on equality with the cached lazy instance: both layouts come from the same
     * lazy values, so the current value matches exactly one of them.
     */
    private fun isCollapsed() = layoutSubject.value == collapsedLayout

    /**
     * Returns the opposite of the current state; for example, true (collapsed) yields
     * expandedLayout.
     */
    fun selectLayout(isCollapsed: Boolean) = if (isCollapsed) expandedLayout else collapsedLayout

    private fun updateLayout() { layoutSubject.onNext(selectLayout(isCollapsed())) }

    internal fun observeLayout(): Observable<Layout> = layoutSubject.observeOn(uiScheduler)

    internal fun refreshLayout() {
        updateLayout()
        emitWidgetEvent()
    }
}
