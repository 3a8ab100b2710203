/*
 * Links page script to the player's playlist handling. The constructor posts a CallbackRunnable
 * that holds this bridge and the load callback, so that work runs later on the handler's thread
 * and not during construction. Page script calls onPlaylistItemCallbackInvoked, which runs
 * resolvePromise() through the host.
 */
package app.player5;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import app.dispatch3.CallbackRunnable;
import app.serialization.PlaylistItemSerializer;

import app.playlist.PlaylistCallback;

import app.host.PlayerHost;

import app.script.ScriptArgument;

public final class JsPlaylistBridge {

    public final JsHost host;

    public JsPlaylistBridge(Handler handler,
                     PlaylistCallback loadCallback,
                     JsHost host,
                     PlaylistItemSerializer serializer
    ) {
        new JsPlaylistBridgeSupport();
        this.host = host;
        handler.post(new CallbackRunnable(7, this, loadCallback));
    }

    @JavascriptInterface
    public void onPlaylistItemCallbackInvoked(String playlistJson, int playlistItemCallbackId) {
        // The host must be a PlayerHost, or this cast throws ClassCastException.
        PlayerHost playerHost = (PlayerHost) this.host;
        ScriptArgument[] args = new ScriptArgument[0];
        playerHost.scriptRunner.runScript("resolvePromise()", true, true, args);
    }
}
