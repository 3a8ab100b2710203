/*
 * Sealed marker for carousel actions; implementations must sit in this package and module.
 */
package app.galvolor.events

sealed interface CarouselAction
