/*
 * Action carrying one flag for whether keep-screen-on should be enabled.
 */
package cydevo.presenter

public data class SetKeepScreenOnEnabledAction(public val isEnabled: Boolean) : CydeVoViewModelAction {
}
