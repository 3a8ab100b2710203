/*
 * Immutable ingredient entry with a name and an optional amount text.
 */
package app.recipe2

data class RecipeIngredientModel internal constructor(
    val amount: String?,
    val name: String,
)
