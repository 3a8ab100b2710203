package app.bites.model

/**
 * Trailing item appended to the last page; the pager shows the end view for it.
 */
object CydeVoLoadingModel : CydeVoModel
