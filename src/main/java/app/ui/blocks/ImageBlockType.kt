/*
 * Stateless BlockType singleton; exhaustive when-expressions over BlockType must cover it as a
 * case.
 */
package app.ui.blocks

object ImageBlockType : BlockType
