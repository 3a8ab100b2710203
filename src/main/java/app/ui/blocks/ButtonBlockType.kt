/*
 * Singleton BlockType case with no state, told apart from the others only by identity.
 */
package app.ui.blocks

object ButtonBlockType : BlockType
