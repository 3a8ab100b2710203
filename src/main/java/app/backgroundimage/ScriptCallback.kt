/*
 * Receives the result of loading a script: its text, or an exception.
 */
package app.backgroundimage

interface ScriptCallback {
    fun onScriptLoaded(js: String?)

    fun onScriptError(exception: Exception?)
}
