/*
 * Exception carrying a message plus the parent exception, kept as its cause.
 */
package app.textbox.error

class WrappedException(msg: String, parent: Exception) : Exception(msg, parent)
