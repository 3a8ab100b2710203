/*
 * Payload-free singleton action; its type is its only information.
 */
package cydevo.presenter

object DismissAction : CydeVoViewModelAction
