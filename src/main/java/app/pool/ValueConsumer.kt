/*
 * Callback interface that receives one value of type T per call.
 */
package app.pool

interface ValueConsumer<in T> {

    fun accept(value: T)
}
