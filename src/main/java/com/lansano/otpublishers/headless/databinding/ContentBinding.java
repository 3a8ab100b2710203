package com.lansano.otpublishers.headless.databinding;

import androidx.databinding.ViewDataBinding;

/**
 * Wraps a single preference-center binding, exposed as header.
 */
public final class ContentBinding implements ViewDataBinding {

    public final PreferenceCenterBinding header;

    public ContentBinding(PreferenceCenterBinding preferenceCenterBinding) {
        this.header = preferenceCenterBinding;
    }
}
