/*
 * The only MessageAction case here that carries data, an Int message resource id.
 */
package app.menu2

data class ShowSnackBarMessageAction(
    val messageResId: Int,
) : MessageAction
