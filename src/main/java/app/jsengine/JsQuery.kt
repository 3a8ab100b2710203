/*
 * Wraps JavaScript source text as the query kind of call.
 */
package app.jsengine

data class JsQuery(override val stringJS: String) : JsCall()
