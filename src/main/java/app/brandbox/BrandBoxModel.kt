/*
 * Holds the content of one brand box widget as a WidgetModel; every field except style may be
 * null, including both overrides.
 */
package app.brandbox

import app.content.Module
import app.crop.ImageModel
import app.net.target.Link
import app.modules.ThemeMode
import app.widget4.WidgetModel

data class BrandBoxModel(
    override val block: Module?,
    val body: String?,
    val buttonLabel: String?,
    val imageModel: ImageModel?,
    override val isSubscriptionRequired: Boolean?,
    val link: Link?,
    val style: ThemeMode,
    val title: String?,
) : WidgetModel()
