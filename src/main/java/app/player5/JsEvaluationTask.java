/*
 * Runnable that passes one script to the bridge's WebView through evaluateJavascript and ignores
 * its result.
 */
package app.player5;

public final class JsEvaluationTask implements Runnable {

	public final JsBridge bridge;
	public final String script;

	public JsEvaluationTask(JsBridge jsBridge, boolean z, String str) {
		this.bridge = jsBridge;
		this.script = str;
	}

	@Override
	public final void run() {
		this.bridge.webView.evaluateJavascript(this.script, null);
	}
}
