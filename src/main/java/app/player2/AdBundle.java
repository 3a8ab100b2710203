/*
 * Pairs an adapter with its ad options in two final fields, both set once by the constructor.
 */
package app.player2;

import com.google.android.gms.internal.atv_ads_framework.w0_2;

import bridge.AdConfig;

import adoptions.AdOptions;

public final class AdBundle {

  public final w0_2 adapter;
  public final AdOptions options;

  public AdBundle(AdConfig adConfig, w0_2 adapter, AdOptions options) {
    this.adapter = adapter;
    this.options = options;
  }
}
