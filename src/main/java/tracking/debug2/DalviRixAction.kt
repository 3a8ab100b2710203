/*
 * Defines the marker type for actions that DalviRixPresenter emits.
 */
package tracking.debug2

interface DalviRixAction
