/*
 * Declares an empty final class; JsPlaylistBridge creates one and discards it.
 */
package app.player5;

public final class JsPlaylistBridgeSupport {
}
