package com.lansano.otpublishers.headless.UI.extensions

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import app.util3.a_2

class ClickActionDelegate(val actionLabel: String) : a_2() {

    override fun d(host: View, info: androidx.core.view.accessibility.AccessibilityNodeInfoCompat) {
        // Super runs first so whatever it fills in is kept before the label is added.
        super.d(host, info)
        // Announces the click action under the given label
        info.addAction(androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, actionLabel))
    }

}
