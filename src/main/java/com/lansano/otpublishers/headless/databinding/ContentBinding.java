/*
 * Wraps a PreferenceCenterBinding as a ViewBinding, and its root view is that wrapped binding's
 * root.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ContentBinding implements ViewBinding {

    public final PreferenceCenterBinding header;

    public ContentBinding(PreferenceCenterBinding preferenceCenterBinding) {
        this.header = preferenceCenterBinding;
    }

    @Override
    public View getRoot() {
        return header.getRoot();
    }
}
