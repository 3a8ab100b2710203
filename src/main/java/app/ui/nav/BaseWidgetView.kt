/*
 * Base class that wraps a root View. Subclasses bind a WidgetView, expose their widget controllers
 * and report a keep-alive status, and configuration changes do nothing unless overridden.
 */
package app.ui.nav

import android.content.res.Configuration
import android.view.View
import app.widget4.WidgetController
import com.ringpublishing.tracking.data.KeepAliveContentStatus

abstract class BaseWidgetView(
    val view: View
) {
    abstract fun bind(viewModel: WidgetView)
    abstract fun getWidgetViewModels(): List<WidgetController>
    open fun onConfigurationChanged(newConfig: Configuration) {

    }
    abstract fun getKeepAliveStatus(): KeepAliveContentStatus?
}
