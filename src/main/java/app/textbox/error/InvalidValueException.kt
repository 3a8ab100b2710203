/*
 * Plain Exception subclass whose sole content is the given message.
 */
package app.textbox.error

class InvalidValueException(msg: String) : Exception(msg)
