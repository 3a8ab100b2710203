/*
 * Plain Exception subclass holding only the message it is given.
 */
package app.textbox.error

class UnknownTypeException(message: String) : Exception(message)
