package ch.dordario.apgconnect.events;

import tracking.EventType;

import ch.dordario.apgconnect.APGSDKManager;
import ch.dordario.apgconnect.networking.EventPayload;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Sends publisher specific events through the SDK manager.
 */
public class EventTracker {

  /**
   * Not instantiable; events go out only through the static sendPublisherEvent.
   */
  private EventTracker() {}

  /**
   * Sends a publisher specific event.
   *
   * @param dataSet the data of the event
   * @return always returns true
   */
  public static boolean sendPublisherEvent(HashMap<String, Serializable> dataSet) {
    EventPayload payload = new EventPayload(dataSet);
    APGSDKManager.sendEvent(EventType.PUBLISHER, payload);
    // The result never reflects delivery, since sendEvent's outcome is not checked.
    return true;
  }
}
