/*
 * Keeps the on/off state of push-notification topic tags for a settings screen and turns switch
 * toggles into updated tag sets. Every change ends in updateActiveTags, which pushes the new set
 * into a behavior subject and then emits a PushNotificationTagsChangedEvent on the UI event
 * stream. The behavior subject feeds the per-tag Boolean streams. Each edit copies the current set
 * into a new HashSet before changing it, so sets already emitted are never mutated.
 */
package app.pushsettings

import androidx.lifecycle.ViewModel
import ch.blick.news.fr.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

class PushNotificationsViewModel(initialActiveTags: Set<String>) : ViewModel() {

    companion object {
        /**
         * These tags are the keys of every tag-changed event map, so an active tag outside this
         * set never appears in an event.
         */
        private val allTags = setOf("news", "hockey", "sport_other", "soccer", "tennis")
        private val sportTags = setOf("hockey", "sport_other", "soccer", "tennis")
        fun getSportTags(): Set<String> = sportTags
    }

    /**
     * A PublishSubject keeps no history, so events emitted before a subscription are lost to that
     * subscriber.
     */
    private val uiEventSubject by lazy { PublishSubject.create<Any>() }
    /**
     * Replays the latest set to each new subscriber, starting with the set passed to the
     * constructor.
     */
    private val activeTagsSubject = BehaviorSubject.createDefault(initialActiveTags)

    fun observeUiEvents(): Observable<Any> =
        uiEventSubject

    fun observeAllSportTagsActive(): Observable<Boolean> =
        activeTagsSubject.map {
            // True only when all four sport tags are present. distinctUntilChanged drops repeats,
            // so with every sport on, toggling news twice emits true only once.
            it.containsAll(getSportTags())
        }.distinctUntilChanged()

    /**
     * Unlike the all-sports stream, this and the other per-tag streams re-emit on every set
     * change, even when their value stays the same.
     */
    fun observeNewsActive(): Observable<Boolean> =
        activeTagsSubject.map {
            it.contains("news")
        }

    fun observeSoccerActive(): Observable<Boolean> =
        activeTagsSubject.map {
            it.contains("soccer")
        }

    fun observeHockeyActive(): Observable<Boolean> =
        activeTagsSubject.map {
            it.contains("hockey")
        }

    fun observeSportOtherActive(): Observable<Boolean> =
        activeTagsSubject.map {
            it.contains("sport_other")
        }

    fun observeTennisActive(): Observable<Boolean> =
        activeTagsSubject.map {
            it.contains("tennis")
        }

    /**
     * The switches' toggle listener: forwards to [onPushSwitchChanged].
     */
    fun onSwitchToggles(isChecked: Boolean, switchId: Int) = onPushSwitchChanged(isChecked, switchId)

    fun onPushSwitchChanged(isChecked: Boolean, switchId: Int) {
        // An unmatched switch id changes nothing and emits no event.
        when (switchId) {
            R.id.push_notifications_news_switch -> setNewsTagActive(isChecked)
            R.id.push_notifications_sport_all_switch -> setSportTagsActive(isChecked)
            R.id.push_notifications_sport_hockey_switch -> setHockeyTagActive(isChecked)
            R.id.push_notifications_sport_other_switch -> setSportOtherTagActive(isChecked)
            R.id.push_notifications_sport_tennis_switch -> setTennisTagActive(isChecked)
            R.id.push_notifications_sport_football_switch -> setSoccerTagActive(isChecked)
        }
    }

    fun updateActiveTags(activeTags: Set<String>) {
        activeTagsSubject.onNext(activeTags)
        // State is updated first, so tag-stream subscribers are notified before the event is
        // emitted.
        publishTagsChanged(activeTags)
    }

    fun setTagActive(isActive: Boolean, tag: String) {
        // Adding a tag that is already present, or removing one that is absent, still publishes an
        // unchanged set and an event.
        val activeTags = getActiveTags().toHashSet()

        if (isActive) {
            activeTags.add(tag)
        } else {
            activeTags.remove(tag)
        }
        updateActiveTags(activeTags)
    }

    private fun setNewsTagActive(isActive: Boolean) =
        setTagActive(isActive, "news")

    private fun setSoccerTagActive(isActive: Boolean) =
        setTagActive(isActive, "soccer")

    private fun setHockeyTagActive(isActive: Boolean) =
        setTagActive(isActive, "hockey")

    private fun setSportOtherTagActive(isActive: Boolean) =
        setTagActive(isActive, "sport_other")

    private fun setTennisTagActive(isActive: Boolean) =
        setTagActive(isActive, "tennis")

    /**
     * Switches all four sport tags together and leaves news as it is. For example, {news, tennis}
     * with false becomes {news}.
     */
    fun setSportTagsActive(areSportTagsActive: Boolean) {
        val tags = getActiveTags().toHashSet()

        if (areSportTagsActive) {
            tags.addAll(sportTags)
        } else {
            tags.removeAll(sportTags)
        }
        updateActiveTags(tags)
    }

    fun clearActiveTags() =
        updateActiveTags(setOf())

    /**
     * The empty-set fallback applies only if the subject holds no value, but createDefault always
     * gives it one.
     */
    private fun getActiveTags(): Set<String> = activeTagsSubject.value ?: setOf()

    fun publishTagsChanged(activeTags: Set<String>) {
        // For example, active {news, soccer} maps news and soccer to true, and hockey, sport_other
        // and tennis to false.
        val tagsMap = allTags.associateWith { it in activeTags }
        uiEventSubject.onNext(
            PushNotificationTagsChangedEvent(
                tags = tagsMap
            )
        )
    }
}
