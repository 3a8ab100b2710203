/*
 * Adapter that forwards every Bundle delivered to onBundleResult, unchanged, to the ResultSink
 * given at construction through its setResult method.
 */
package app.service;

import android.os.Bundle;

import callback.ResultSink;

public final class BundleForwarderFirst extends AdvertisingParser {
    public final ResultSink listener;

    public BundleForwarderFirst(ResultSink listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onBundleResult(Bundle bundle) {
        this.listener.setResult(bundle);
    }
}
