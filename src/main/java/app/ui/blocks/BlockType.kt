/*
 * Sealed marker interface; its implementations must live in this package and module.
 */
package app.ui.blocks

sealed interface BlockType
