package app.toplist2

/** Top list item click event. */
data class TopListItemClickEvent(
    val clickedItemAureusOfferId: String?,
    val clickedItemHref: String,
    val viewModel: RecommendationsWidgetPresenter,
) : TopListEvent
