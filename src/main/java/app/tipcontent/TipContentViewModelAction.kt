package app.tipcontent

/**
 * What the content-tip view model asks its view to do.
 */
sealed class TipContentViewModelAction
