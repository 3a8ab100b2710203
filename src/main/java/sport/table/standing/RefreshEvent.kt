/*
 * Stateless marker the view model emits on its events stream when refresh is requested.
 */
package sport.table.standing

object RefreshEvent
