/*
 * Exception subclass that carries only a message, with no extra fields.
 */
package app.textbox.error

class ImageParseException(msg: String) : Exception(msg)
