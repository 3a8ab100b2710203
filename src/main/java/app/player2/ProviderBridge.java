/*
 * Keeps one lazily created PlayerProvider in a static field and forwards lifecycle start and stop
 * calls to it.
 */
package app.player2;

import android.content.Context;

import playerlifecycle.Startable;

import playerlifecycle.Stoppable;

import provider.PlayerProvider;

import providerfactory.ProviderFactory;

public final class ProviderBridge implements Startable, Stoppable {

  public static PlayerProvider cachedProvider = null;
  
  /**
   * The first call builds the provider from its context. Every later call returns that same
   * instance and ignores the context passed in.
   */
  public static PlayerProvider getProvider(Context context) {
    if (cachedProvider == null) {
      cachedProvider = ProviderFactory.create(context);
    }
    return cachedProvider;
  }

  @Override
  public final void start() {
    cachedProvider.onStart();
  }

  @Override
  public final void stop() {
    cachedProvider.onStop();
  }
}
