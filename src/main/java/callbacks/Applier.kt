/*
 * Callback contract that receives a single value of type T.
 */
package callbacks

interface Applier<T> {

    fun apply(t : T)

}
