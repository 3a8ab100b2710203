/*
 * Payload-free singleton view model action with no fields to carry.
 */
package cydevo.presenter

object RefreshAction : CydeVoViewModelAction
