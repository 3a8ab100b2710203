/*
 * Exception subclass holding only a message and adding no behavior.
 */
package app.textbox.error

class LinkParseException(msg: String) : Exception(msg)
