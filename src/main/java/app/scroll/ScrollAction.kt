/*
 * Sealed root for scroll commands; subtypes must share this package and module.
 */
package app.scroll

sealed interface ScrollAction
