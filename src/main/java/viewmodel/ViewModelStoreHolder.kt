/*
 * Holds a ViewModelStore; the companion create reads it from a ViewModelStoreOwner when called.
 */
package viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreHolder(
    val store: ViewModelStore
) {
    companion object {
        fun create(storeOwner: ViewModelStoreOwner): ViewModelStoreHolder = ViewModelStoreHolder(storeOwner.viewModelStore)
    }
}
