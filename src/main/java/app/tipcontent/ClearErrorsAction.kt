/*
 * Singleton action that makes the tip content view clear its description errors.
 */
package app.tipcontent

object ClearErrorsAction : TipContentViewModelAction()
