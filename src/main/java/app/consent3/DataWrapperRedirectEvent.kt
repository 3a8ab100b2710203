/*
 * Redirect event carrying a reference string and the emitting widget.
 */
package app.consent3

data class DataWrapperRedirectEvent(val reference: String, private val viewModel: ZalnoMexWidget) : ConsentEvent
