/*
 * Marker type for the screen actions that DalviRixPresenter publishes through getActions.
 */
package app.dalvirix

sealed interface DalviRixAction
