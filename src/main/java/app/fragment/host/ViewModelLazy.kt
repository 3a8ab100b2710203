/*
 * Builds a lazily resolved ViewModel for a fragment from the given store, extras and factory
 * producers, and uses the fragment's default factory when no factory producer is passed.
 */
package app.fragment.host

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

fun <VM : ViewModel> Fragment.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    extrasProducer: () -> CreationExtras,
    factoryProducer: (() -> ViewModelProvider.Factory)?,
): Lazy<VM> {
    // The fallback reads defaultViewModelProviderFactory only when the lazy value is first
    // requested, not when this function runs.
    val _factoryProducer = factoryProducer ?: {
        defaultViewModelProviderFactory
    }
    return ViewModelLazy(viewModelClass, storeProducer, _factoryProducer, extrasProducer)
}

private fun unwrapValue(blc: Lazy<ViewModelStoreOwner>) = blc.value
