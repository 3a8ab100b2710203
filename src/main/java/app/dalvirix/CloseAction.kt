/*
 * Singleton action with no data; DalviRixView handles it by dropping its back callback and
 * subscriptions.
 */
package app.dalvirix

object CloseAction : DalviRixViewModelAction
