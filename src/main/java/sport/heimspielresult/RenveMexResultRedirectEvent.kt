/*
 * Event holding a URL the result page tried to open.
 */
package sport.heimspielresult

data class RenveMexResultRedirectEvent(
    val url: String,
    private val viewModel: TellavelResultViewModel,
) : TellavelResultEvent
