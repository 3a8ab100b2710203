/*
 * Callback reporting either a result or a WrappedException subtype error.
 */
package callbacks

import app.error2.WrappedException

interface ResultCallback<T, U : WrappedException> {

    fun onError(error: U)

    fun onSuccess(result: T)
}
