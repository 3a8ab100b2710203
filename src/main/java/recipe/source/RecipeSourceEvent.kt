/*
 * Sealed marker for recipe source widget events; it declares no members of its own.
 */
package recipe.source

import app.widget4.WidgetEvent

sealed interface RecipeSourceEvent : WidgetEvent {
}
