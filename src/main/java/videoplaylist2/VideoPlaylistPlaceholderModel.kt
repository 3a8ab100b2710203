package videoplaylist2

import app.content.Module
import app.widget4.WidgetModel

/**
 * Data-class equality and hashing cover only block and isSubscriptionRequired.
 */
data class VideoPlaylistPlaceholderModel(override val block: Module?, override val isSubscriptionRequired: Boolean?) :
    WidgetModel()
