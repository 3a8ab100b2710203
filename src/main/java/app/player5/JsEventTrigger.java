/*
 * Builds calls to the page function jwplayer.mobileSdk.trigger with two, three or four arguments
 * and runs each call through the web view's script runner, passing no extra script arguments.
 */
package app.player5;

import app.webview.ScriptRunner;

import app.host.PlayerHost;

import app.script.ScriptArgument;

public final class JsEventTrigger implements JsEventEmitter {
    public final ScriptRunner webView;
    public final JsHost host;

    public JsEventTrigger(ClearPlayerAction webView, PlayerHost host) {
        this.webView = webView;
        this.host = host;
    }

    public void trigger2(String name, String dataJson) {
        // Values are pasted in verbatim, so string values must arrive already quoted: a name of
        // "ready" with its quotes and data {} yields jwplayer.mobileSdk.trigger("ready", {});.
        String script = String.format("jwplayer.mobileSdk.trigger(%s, %s);", name, dataJson);
        ScriptArgument[] args = new ScriptArgument[0];
        webView.runScript(script, true, true, args);
    }

    public void trigger3(String name1, String dataJson1, String name2) {
        String script = String.format("jwplayer.mobileSdk.trigger(%s, %s, %s);", name1, dataJson1, name2);
        ScriptArgument[] args = new ScriptArgument[0];
        webView.runScript(script, true, true, args);
    }

    public void trigger4(String name1, String dataJson1, String name2, String dataJson2) {
        String script = String.format("jwplayer.mobileSdk.trigger(%s, %s, %s, %s);", name1, dataJson1, name2, dataJson2);
        ScriptArgument[] args = new ScriptArgument[0];
        webView.runScript(script, true, true, args);
    }

}
