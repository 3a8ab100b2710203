/*
 * Accessibility delegate that keeps the default node information for its host view and adds a
 * click action labelled with actionLabel, so accessibility services announce that label for the
 * view's click.
 */
package com.lansano.otpublishers.headless.UI.extensions

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.AccessibilityDelegateCompat

class ClickActionDelegate(val actionLabel: String) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: androidx.core.view.accessibility.AccessibilityNodeInfoCompat) {
        // Calling super first keeps the standard node setup, and the labelled action is added on
        // top of it.
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Announces the click action under the given label
        info.addAction(androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, actionLabel))
    }

}
