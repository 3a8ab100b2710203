/*
 * Relays lifecycle stop and start events to the SDK manager, logging each first: ON_STOP calls
 * onEnterBackground and ON_START calls onEnterForeground.
 */
package ch.dordario.apgconnect;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.logging.AppLogger;

public class LifecycleListener implements LifecycleObserver {

  public final APGSDKManager sdkManager;

  /**
   * Callbacks fire only after this observer is added to a Lifecycle; this manager receives every
   * later event.
   */
  public LifecycleListener(APGSDKManager sdkManager) {
    this.sdkManager = sdkManager;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void onEnterBackground() {
    AppLogger.info(AppLogger.LogCategory.SYSTEM, "LL: Did enter background");
    this.sdkManager.onEnterBackground();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onEnterForeground() {
    AppLogger.info(AppLogger.LogCategory.SYSTEM, "LL: Did enter foreground");
    this.sdkManager.onEnterForeground();
  }
}
