package paddedwidget

import android.view.View
import app.widget4.WidgetViewHolder

/**
 * A widget holder whose content never runs edge to edge: the feed's spacing gives it the
 * horizontal inset of non-edge-to-edge content on both sides, whatever widget it shows.
 */
abstract class PaddedWidgetViewHolder(view: View) : WidgetViewHolder(view)
