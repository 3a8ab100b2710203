/*
 * Widget controller that exposes the theme's accent color as the headline text color.
 */
package author.view2

import app.widget4.WidgetController
import app.theme.ThemeColorModel

class AuthorHeadLineItem(override val model: ThemeColorModel) : WidgetController {
    val textColor: Int
        get() {
            return model.accentColor
        }
}
