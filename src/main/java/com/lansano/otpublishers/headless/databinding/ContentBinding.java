package com.lansano.otpublishers.headless.databinding;

import binding.LayoutBinding;

/**
 * Wraps a single preference-center binding, exposed as header.
 */
public final class ContentBinding implements LayoutBinding {

    public final PreferenceCenterBinding header;

    public ContentBinding(PreferenceCenterBinding preferenceCenterBinding) {
        this.header = preferenceCenterBinding;
    }
}
