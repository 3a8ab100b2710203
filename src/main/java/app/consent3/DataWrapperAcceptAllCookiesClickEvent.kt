/*
 * Event for accepting all cookies, carrying the emitting widget.
 */
package app.consent3

data class DataWrapperAcceptAllCookiesClickEvent(private val viewModel: ZalnoMexWidget) : ConsentEvent
