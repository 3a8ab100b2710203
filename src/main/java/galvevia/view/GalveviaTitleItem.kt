/*
 * Builds the title layout from the model once, on first access, and shows the number only when it
 * is present and not blank.
 */
package galvevia.view

import app.galvevia.GalveviaTitleModel
import app.widget4.WidgetController

class GalveviaTitleItem(override val model: GalveviaTitleModel) : WidgetController {
    val layout: GalveviaTitleViewHolder.Layout by lazy { createLayout(model) }

    fun createLayout(model: GalveviaTitleModel): GalveviaTitleViewHolder.Layout =
        GalveviaTitleViewHolder.Layout(
            isNumberVisible = isNumberPresent(model.titleNumber),
            number = model.titleNumber,
            text = model.titleText
        )

    fun isNumberPresent(titleNumber: String?): Boolean =
        !(titleNumber == null || titleNumber.isBlank())
}
