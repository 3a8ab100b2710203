/*
 * One shared AdEvent instance that adds no members of its own.
 */
package app.singletons

object DefaultStrategyOne : AdEvent
