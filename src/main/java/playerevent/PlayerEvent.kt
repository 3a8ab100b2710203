package playerevent

/**
 * What the inline preview player reports to VideoPreviewPresenter (prepared, paused, resumed,
 * completed, idle, failed); the presenter passes them on through eventsStream().
 */
sealed interface PlayerEvent
