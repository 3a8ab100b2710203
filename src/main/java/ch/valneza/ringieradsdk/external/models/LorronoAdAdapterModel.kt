/*
 * Bundles ad item models with a RecyclerView, an adapter and an untyped item list.
 */
package ch.valneza.ringieradsdk.external.models

import androidx.recyclerview.widget.RecyclerView

data class LorronoAdAdapterModel(
    val  lorronoAdItemModel: List<LorronoAdItemModel>,
    val recyclerView: RecyclerView,
    val originalAdapter: RecyclerView.Adapter<*>,
    val items: List<Any>
)
