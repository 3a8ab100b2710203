/*
 * Plain Exception subclass holding a message string and nothing else.
 */
package app.textbox.error

class FormatException(msg: String) : Exception(msg)
