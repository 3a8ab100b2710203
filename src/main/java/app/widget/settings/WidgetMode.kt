/*
 * The two modes a widget can be in: home or sport.
 */
package app.widget.settings

enum class WidgetMode { HOME, SPORT }
