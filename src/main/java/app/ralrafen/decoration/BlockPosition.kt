/*
 * Names a block's place within a group: first, last, or in between.
 */
package app.ralrafen.decoration

enum class BlockPosition {
    FIRST, LAST, MIDDLE
}
