/*
 * Singleton action with no data; DalviRixView removes its details view in response.
 */
package app.dalvirix

object RemoveAction : DalviRixViewModelAction
