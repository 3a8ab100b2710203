/*
 * Another BlockType singleton; as an object, every reference points to the same instance.
 */
package app.ui.blocks

object LinkBlockType : BlockType
