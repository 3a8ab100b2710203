package app.melsato.events

/**
 * Sent when the user asks to log in from the form's login overlay; [form] tells which form
 * widget, whose embedded content the login returns to.
 */
class FormClosedEvent(val form: FormWidgetPresenter) : MelsaToEvent
