package brandbox

/**
 * Click on the brand box's button; [item] is the view model whose button was clicked, and its
 * model's link is where the click leads.
 */
data class BrandBoxButtonClickEvent(val item: BrandBoxViewModel) : BrandBoxEvent
