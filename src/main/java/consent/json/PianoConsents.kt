/*
 * Holds a product-to-purpose map and exposes it through a process-wide instance. requireInstance
 * returns the instance held in the volatile companion field or throws IllegalStateException.
 * getPurposesByProduct gives a read-only view of the lateinit map.
 */
package consent.json

import consent.model.ConsentProduct
import consent.model.Purpose as ConsentPurpose
import io.piano.android.consents.models.Consent
import java.util.Collections

class PianoConsents {
    private lateinit var purposesByProduct: Map<ConsentProduct, ConsentPurpose>

    fun consents(): Map<ConsentPurpose, Consent> {
        throw NullPointerException()
    }

    /**
     * unmodifiableMap wraps the map rather than copying it, and reading before purposesByProduct
     * is assigned throws UninitializedPropertyAccessException.
     */
    fun getPurposesByProduct(): Map<ConsentProduct, ConsentPurpose> =
        Collections.unmodifiableMap(purposesByProduct)

    companion object {
        // Volatile makes a write to instance visible to threads that call requireInstance.
        @Volatile
        private var instance: PianoConsents? = null

        // A purpose can serve several products: ID, VX and ESP all map to PR, and DMP and
        // SOCIAL_FLOW both map to AD.
        private val defaultPurposes: Map<ConsentProduct, ConsentPurpose> = mapOf(
            ConsentProduct.PA to ConsentPurpose.AM,
            ConsentProduct.DMP to ConsentPurpose.AD,
            ConsentProduct.COMPOSER to ConsentPurpose.CP,
            ConsentProduct.ID to ConsentPurpose.PR,
            ConsentProduct.VX to ConsentPurpose.PR,
            ConsentProduct.ESP to ConsentPurpose.PR,
            ConsentProduct.SOCIAL_FLOW to ConsentPurpose.AD
        )

        @JvmStatic
        fun requireInstance(): PianoConsents = instance
            ?: throw IllegalStateException("Piano Consent Storage is not initialized! Make sure that you initialize it")
    }
}
