/*
 * Supplies the login blocker's texts and color and turns its taps into events on a shared subject.
 * The layout is built once, on first read, from resource strings and a color. Login visibility
 * follows the session's login state and is delivered on the UI scheduler.
 */
package dorrotro

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import ch.blick.news.fr.R
import app.ui.nav.UserSession
import app.extensions.getColorResOrZero
import app.resources.ResourceProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject

class CommentingLoginBlockerViewModel(
    private val eventSubject: Subject<Any>,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
    private val userRepository: UserSession,
) {

    /**
     * Computed on first access and then reused, so the resource lookups run once per view model.
     */
    val layout by lazy { createLayout() }

    private fun createLayout(): CommentingLoginBlockerHolder.Layout {
        return CommentingLoginBlockerHolder.Layout(
            loginClickableText = getLoginSpannableText(),
            loginFullText = getLoginFullText(),
            loginClickableTextColor = getLoginTextColor(),
        )
    }

    /**
     * A null resource string becomes an empty string rather than a null.
     */
    private fun getString(@StringRes id: Int) = resourcesProvider.getString(id).orEmpty()

    fun getLoginSpannableText() = getString(R.string.commenting_subscription_blocker_login_spannable)

    @ColorInt
    fun getLoginTextColor() = resourcesProvider.getColorResOrZero(R.color.color_primary)

    fun getLoginFullText() = getString(R.string.commenting_subscription_blocker_login_message)

    // The login prompt is visible only while the user is logged out.
    fun observeLoginVisible(): Observable<Boolean> = userRepository.isLoggedInFlow
        .map { !it }
        .observeOn(uiScheduler)

    fun emitBackToArticle() {
        eventSubject.onNext(BackToArticleClickEvent)
    }

    /**
     * Subscribers to eventSubject tell the two taps apart by the emitted object's type.
     */
    fun emitLoginClick() {
        eventSubject.onNext(LoginClickEvent)
    }
}
