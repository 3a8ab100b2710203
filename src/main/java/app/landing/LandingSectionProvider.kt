/*
 * Supplies the landing page's widget list: one container model tagged pianocontainer.
 */
package app.landing

import app.widget4.WidgetModel
import piano.inline.DalraNixModel

class LandingSectionProvider  {

    fun getLandingItems(): List<WidgetModel> {
        return listOf(
            DalraNixModel(null, null, null, "pianocontainer", null, null)
        )
    }
}
