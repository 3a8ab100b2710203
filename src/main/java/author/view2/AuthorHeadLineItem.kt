package author.view2

import app.widget4.WidgetController
import themecolor.ThemeColorModel

/**
 * Exposes the theme color of the model as the headline text color.
 */
class AuthorHeadLineItem(override val model: ThemeColorModel) : WidgetController {
    val textColor: Int
        get() {
            return model.color
        }
}
