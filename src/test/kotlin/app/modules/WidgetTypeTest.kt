/*
 * Tests WidgetType lookups: from a controller's model kind, back from the layout id, and an
 * IllegalArgumentException for a model of no known kind.
 */
package app.modules

import app.content.Module
import app.widget4.WidgetController
import app.widget4.WidgetModel
import org.junit.Assert.assertEquals
import org.junit.Test
import video2.VideoYoutubeModel

class WidgetTypeTest {

    /**
     * The anonymous controller sets only the model, which is what the lookup is given.
     */
    private fun controllerOf(widgetModel: WidgetModel) = object : WidgetController {
        override val model = widgetModel
    }

    @Test
    fun aWidgetsViewTypeIsTheLayoutOfItsModelsKindAndMapsBack() {
        val type = WidgetType.findByViewModel(controllerOf(VideoYoutubeModel(null, null, "dQw4w9WgXcQ")))
        assertEquals(WidgetType.VIDEO_YOUTUBE, type)
        assertEquals(WidgetType.VIDEO_YOUTUBE, WidgetType.findByLayoutId(type.layoutId))
    }

    @Test(expected = IllegalArgumentException::class)
    fun aModelOfNoKnownKindIsRefused() {
        // An anonymous WidgetModel subclass matches no widget kind.
        WidgetType.findByViewModel(controllerOf(object : WidgetModel() {
            override val block: Module? = null
            override val isSubscriptionRequired: Boolean? = null
        }))
    }
}
