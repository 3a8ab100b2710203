/*
 * Plain Exception subclass that carries nothing beyond its message.
 */
package app.textbox.error

class MissingValueException(msg: String) : Exception(msg)
