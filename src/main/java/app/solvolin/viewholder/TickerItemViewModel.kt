/*
 * Widget controller that only carries a BlockWithSubscription as its model.
 */
package app.solvolin.viewholder

import app.solvolin.model.BlockWithSubscription
import app.widget4.WidgetController

class TickerItemViewModel(override val model: BlockWithSubscription) : WidgetController {

}
