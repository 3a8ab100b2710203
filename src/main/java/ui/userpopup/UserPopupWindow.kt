/*
 * Shows an account dropdown anchored to a view and reports taps on its rows as UserPopupEvent
 * values. show inflates the menu, fills its text and row visibility from the injected data
 * provider, and then wires each row to emit its event and dismiss the popup. Every popup this
 * instance shows reports through the one subject behind events().
 */
package ui.userpopup

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.view.isVisible

import app.databinding2.PopupMenuBindingBase

import app.di.koin.KoinServiceLocator

import app.extensions.setThrottledFunctionClickListener

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class UserPopupWindow {

    data class UserLayout(
        val userText: String,
        val windowWidthPx: Int
    ) {
        /**
         * Labels itself Layout, not UserLayout, unlike the default data class output.
         */
        override fun toString(): String {
            return "Layout(userText=$userText, windowWidthPx=$windowWidthPx)"
        }
    }

    data class VisibilityLayout(
        val isChangeSubscriptionVisible: Boolean,
        val isMyServiceVisible: Boolean,
    ) {
        override fun toString(): String {
            return "VisibilityLayout(isChangeSubscriptionVisible=$isChangeSubscriptionVisible, isMyServiceVisible=$isMyServiceVisible)"
        }
    }

    /**
     * A PublishSubject replays nothing, so clicks made before a subscriber attaches are lost.
     */
    private val eventSubject = PublishSubject.create<UserPopupEvent>()
    private val dataProvider: UserPopupDataProvider by KoinServiceLocator.injectLazy(UserPopupDataProvider::class.java)

    /**
     * hide() exposes only the Observable side, so callers cannot push events themselves.
     */
    fun events(): Observable<UserPopupEvent> = eventSubject.hide()

    fun show(anchor: View) {
        val popupBinder = PopupMenuBindingBase.inflate(
            LayoutInflater.from(anchor.context)
        )
        // Each read of userLayout or visibilityLayout rebuilds it, so the width below comes from a
        // second build.
        popupBinder.applyLayout(dataProvider.userLayout)
        popupBinder.applyVisibility(dataProvider.visibilityLayout)
        // The final true makes the popup focusable, so it takes input focus while shown.
        val popupWindow = PopupWindow(
            popupBinder.root,
            dataProvider.userLayout.windowWidthPx,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // Each row emits its event before dismissing, so subscribers still get it as the window
        // closes.
        popupBinder.userItem.setThrottledFunctionClickListener {
            eventSubject.onNext(UserItemClick)
            popupWindow.dismiss()
        }
        popupBinder.myServiceItem.setThrottledFunctionClickListener {
            eventSubject.onNext(MyServiceClick)
            popupWindow.dismiss()
        }
        popupBinder.changeSubscriptionItem.setThrottledFunctionClickListener {
            eventSubject.onNext(ChangeSubscriptionClick)
            popupWindow.dismiss()
        }
        popupBinder.logoutItem.setThrottledFunctionClickListener {
            eventSubject.onNext(LogoutClick)
            popupWindow.dismiss()
        }
        // Drops below the anchor with zero offsets, aligned to the anchor's end edge.
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END)
    }

    companion object PopupBinder {
        private fun PopupMenuBindingBase.applyLayout(layout: UserLayout) {
            userText.text = layout.userText
        }

        private fun PopupMenuBindingBase.applyVisibility(visibilityLayout: VisibilityLayout) {
            // Each separator follows the visibility of the row it belongs to, so a hidden row
            // leaves no stray divider.
            myServiceItem.isVisible = visibilityLayout.isMyServiceVisible
            separator.isVisible = visibilityLayout.isMyServiceVisible
            changeSubscriptionItem.isVisible = visibilityLayout.isChangeSubscriptionVisible
            lastSeparator.isVisible = visibilityLayout.isChangeSubscriptionVisible
        }
    }
}
