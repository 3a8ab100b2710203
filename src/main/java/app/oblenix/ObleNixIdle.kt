/*
 * Singleton ObleNixAction with no data, so every use shares one instance.
 */
package app.oblenix

object ObleNixIdle : ObleNixAction
