/*
 * Defines a key-typed attribute lookup whose empty variant answers null for every key.
 */
package app.attributes

abstract class AttributeMap {
    interface AttributeKey<T>

    object EmptyAttributeMap : AttributeMap() {
        override fun <T> get(key: AttributeKey<T>): T? {
            return null
        }
    }

    abstract operator fun <T> get(key: AttributeKey<T>): T?

    val values: MutableMap<AttributeKey<*>, Any?> = mutableMapOf()
}
