/*
 * Holds the canonical Java class names of FirstType and SecondType, computed once when the object
 * is initialized.
 */
package reflection

import types.FirstType
import types.SecondType

internal object ClassNames {
    val firstClassName: String = FirstType::class.java.canonicalName as String

    val secondClassName: String = SecondType::class.java.canonicalName as String
}
