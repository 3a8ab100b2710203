/*
 * BlockType singleton carrying no data, so checks can use identity or an is-test.
 */
package app.ui.blocks

object PlainBlockType : BlockType
