package app.bites.model

/**
 * One loaded page of bites. previousCursor is the cursor of the next (older) page; null means no
 * further page.
 */
data class CydeVoPage(
    val models: List<CydeVoModel>,
    val previousCursor: Int?
)
