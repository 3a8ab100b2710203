/*
 * Two theme modes, dark and light; ordinals follow declaration order.
 */
package app.modules

enum class ThemeMode {
    DARK, LIGHT
}
