/*
 * Wraps JavaScript source text as the command kind of call.
 */
package app.jsengine

data class JsCommand(override val stringJS: String): JsCall()
