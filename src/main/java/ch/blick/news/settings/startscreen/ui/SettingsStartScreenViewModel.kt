/*
 * Turns toggle button ids into a WidgetMode and back, stores and tracks the start screen the user
 * checks, and reports each check change as an icon visibility action. The activity reads
 * selectedViewId once at start, then forwards every toggle event to onStartScreenChecked. Actions
 * pass through a PublishSubject, so only current subscribers receive them, and they are delivered
 * on uiScheduler.
 */
package ch.blick.news.settings.startscreen.ui

import androidx.lifecycle.ViewModel

import app.widget.settings.WidgetMode
import app.widget.settings.WidgetSettingsStore

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

import section.SectionIconVisibleAction
import section.SettingsStartScreenViewModelAction

import ui.settings.StartPageTracker

import ch.blick.news.fr.R

class SettingsStartScreenViewModel(private val settingsRepository: WidgetSettingsStore,
                                   private val settingsTracker: StartPageTracker,
                                   private val uiScheduler: Scheduler) : ViewModel() {

    /**
     * hide() in the actions getter keeps callers from casting the stream back to this Subject and
     * pushing their own events.
     */
    private val actionSubject: Subject<SettingsStartScreenViewModelAction> by lazy { PublishSubject.create<SettingsStartScreenViewModelAction>() }

    /**
     * Read from the store on first access only, so later saves do not change this value.
     */
    val selectedViewId: Int by lazy { mapStartScreenToViewId(settingsRepository.mode) }
    val actions: Observable<SettingsStartScreenViewModelAction>
        get() = actionSubject.hide().observeOn(uiScheduler)

    /**
     * Only the news and sport button ids are valid, and any other id throws IllegalStateException.
     */
    fun mapViewIdToStartScreen(viewId: Int): WidgetMode {
        return when (viewId) {
            R.id.settings_start_screen_news_btn -> WidgetMode.HOME
            R.id.settings_start_screen_sport_btn -> WidgetMode.SPORT
            else -> throw IllegalStateException("Unknown view id: $viewId")
        }
    }

    fun mapStartScreenToViewId(startScreen: WidgetMode): Int {
        return when (startScreen) {
            WidgetMode.HOME -> R.id.settings_start_screen_news_btn
            WidgetMode.SPORT -> R.id.settings_start_screen_sport_btn
        }
    }

    /**
     * Switching from news to sport gives two callbacks: (true, sport) saves SPORT and shows its
     * icon, and (false, news) saves nothing and only hides the news icon.
     */
    fun onStartScreenChecked(isChecked: Boolean, viewId: Int) {
        if (isChecked) {
            saveStartScreenForViewId(viewId)
        }
        emitAction(isChecked, viewId)
    }

    private fun saveStartScreenForViewId(viewId: Int) {
        val startScreen = mapViewIdToStartScreen(viewId)
        saveStartScreen(startScreen)
    }

    fun saveStartScreen(startScreen: WidgetMode) {
        settingsRepository.mode = startScreen
        settingsTracker.trackStartPageStatus(startScreen)
        settingsTracker.trackSetStartPage(startScreen)
    }

    fun emitAction(isChecked: Boolean, viewId: Int) {
        actionSubject.onNext(SectionIconVisibleAction(isChecked, viewId))
    }

    companion object {
        val checkMarkIcon = R.drawable.ic_check_mark
    }
}
