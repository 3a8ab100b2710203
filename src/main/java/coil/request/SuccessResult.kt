/*
 * Holds a finished request's drawable, its ConfigStore request and its Metadata2 as an
 * ImageResult. Equality and hashing cover all three fields.
 */
package coil.request

import android.graphics.drawable.Drawable

class SuccessResult(override val drawable: Drawable, override val request: ConfigStore, val metadata: ImageResult.Metadata2) : ImageResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResult) return false

        if (drawable != other.drawable) return false
        if (request != other.request) return false
        if (metadata != other.metadata) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash follows the same field order as equals, so results that compare equal also hash
        // equal.
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + metadata.hashCode()
        return result
    }

    override fun toString(): String {
        return "SuccessResult(drawable=$drawable, request=$request, metadata=$metadata)"
    }
}
