/*
 * A singleton MessageAction case that carries no data.
 */
package app.menu2

object RetryAction : MessageAction
