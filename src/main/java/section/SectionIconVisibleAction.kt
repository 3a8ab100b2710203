/*
 * Action saying whether the icon of the view with viewId is visible.
 */
package section

data class SectionIconVisibleAction(val isIconVisible: Boolean, val viewId: Int) : SettingsStartScreenViewModelAction
