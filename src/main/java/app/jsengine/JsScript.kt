/*
 * Wraps JavaScript source text as the script kind of call.
 */
package app.jsengine

data class JsScript(override val stringJS: String): JsCall()
