/*
 * A ScreenMarker that carries page Metadata, and that Metadata may be null.
 */
package action

import ch.blick.news.news.data.page.Metadata

data class GoToLoginFromDossierAction(val metadata: Metadata?) : ScreenMarker
