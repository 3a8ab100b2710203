/*
 * Exception subclass that passes its single string on as the message.
 */
package app.textbox.error

class StateException(s: String) : Exception(s)
