package piano.inline

import app.widget4.WidgetModel

/**
 * Puts a page's inline Piano template into the page: the page's Piano container widget (an inline
 * widget whose selector names the container the template is shown in) is replaced by the page's
 * template model, which carries the template, its variant and the offer to show.
 */
class PianoContainerWidgetReplacementProvider {

    /**
     * Without a template, or without a container for its selector, the widgets stay as they are.
     */
    fun replacePianoContainer(widgetModels: List<WidgetModel>, dalraNixModel: DalraNixModel?): List<WidgetModel> {
        if (dalraNixModel == null) return widgetModels
        return widgetModels.map { model ->
            if (model is DalraNixModel && model.selector == dalraNixModel.selector) {
                dalraNixModel.copy(block = model.block, isSubscriptionRequired = model.isSubscriptionRequired)
            } else {
                model
            }
        }
    }
}
