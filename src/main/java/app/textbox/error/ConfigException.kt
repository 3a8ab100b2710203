/*
 * Exception subclass that carries only a message and adds no behavior.
 */
package app.textbox.error

class ConfigException(s: String) : Exception(s)
