/*
 * Defines the closed set of JavaScript call kinds, each carrying its source text.
 */
package app.jsengine

sealed class JsCall {
    abstract val stringJS: String
}
