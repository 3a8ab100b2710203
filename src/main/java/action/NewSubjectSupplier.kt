package action

import gm0.a_2

/**
 * Returns a new a_2 on every call, so callers never share one instance.
 */
object NewSubjectSupplier : () -> a_2<AdvertisingParser.DossierState> {
    override fun invoke(): a_2<AdvertisingParser.DossierState> {
        return a_2()
    }
}
