/*
 * Wraps a nullable BlickScreenResult as a ScreenContract, with equality based on that result.
 */
package action

import ch.blick.news.news.interfaces.BlickScreenResult

data class DossierNavigationBackEvent(
    val screenResult: BlickScreenResult?,
) : ScreenContract
