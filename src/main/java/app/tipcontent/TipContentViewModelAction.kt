/*
 * Sealed, so its subclasses must sit in this package and module, and a when over it can list every
 * case.
 */
package app.tipcontent

sealed class TipContentViewModelAction
