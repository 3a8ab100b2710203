/*
 * Key identified by a Kotlin class: equality and hash follow the KClass itself, not the name. The
 * value comes from getFullName and is computed once at construction; toString wraps it as
 * q:'value'.
 */
package keys

import classname.cache.getFullName
import kotlin.reflect.KClass

class TypeKey(private val type: KClass<*>) : Key {

    override val value: String = type.getFullName()

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is TypeKey) {
            false
        } else {
            type == other.type
        }
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "q:'$value'"
    }
}
