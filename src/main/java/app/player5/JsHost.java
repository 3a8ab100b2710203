/*
 * Declares a member-less interface under which PlayerHost values are stored.
 */
package app.player5;

public interface JsHost {
}
