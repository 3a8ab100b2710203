/*
 * Exposes the HTML body model's body text to the widget layer.
 */
package daldario

import app.widget4.WidgetController
import htmlbody.HtmlBodyModel

internal class BodyViewModel(override val model: HtmlBodyModel) : WidgetController {
    val body: String get() = model.body
}
