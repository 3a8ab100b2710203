/*
 * File-private function type consuming a WidgetCoordinator.WidgetAction and returning Unit.
 */
package app.home

import app.feed.WidgetCoordinator

private typealias WidgetActionReference = (WidgetCoordinator.WidgetAction) -> Unit
