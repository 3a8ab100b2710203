/*
 * Declares a member-less interface that JsEventTrigger implements.
 */
package app.player5;

public interface JsEventEmitter {
}
