/*
 * Event for the more-info action, carrying the emitting widget.
 */
package app.consent3

data class DataWrapperCmpMoreInfoClickEvent(private val viewModel: ZalnoMexWidget) : ConsentEvent
