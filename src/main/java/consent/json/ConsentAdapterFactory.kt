/*
 * Registers the consent model types with Moshi: create returns a fixed singleton adapter when the
 * requested type matches one of the three classes exactly, and null otherwise, so Moshi moves on
 * to other factories.
 */
package consent.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import consent.model.ConsentKind
import consent.model.ConsentProduct
import consent.model.Purpose as ConsentPurpose
import java.lang.reflect.Type

object ConsentAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        return when (type) {
            ConsentKind::class.java -> ConsentKindAdapter
            ConsentPurpose::class.java -> ConsentPurposeAdapter
            ConsentProduct::class.java -> ConsentProductAdapter
            else -> null
        }
    }
}
