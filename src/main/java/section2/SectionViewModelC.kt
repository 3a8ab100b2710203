package section2

import gm0.b_2

/**
 * Builds a fresh b_2 on every call, so callers never share one.
 */
object SectionViewModelC : () -> b_2<PageMarker> {
    override fun invoke(): b_2<PageMarker> {
        return b_2()
    }
}
