package app.bites.model

/**
 * What the controls over one bite show: its headline and whether the bite links to an article
 * ("read more").
 */
data class CydeVoControlsModel(
    val headline: String?,
    val isReadMoreVisible: Boolean
)
