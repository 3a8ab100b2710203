/*
 * A message-only throwable that extends Throwable directly rather than Exception.
 */
package plus.errors

class FormatException(s: String): Throwable(s)
