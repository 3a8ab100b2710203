/*
 * Shows at most one footer row under a list, with a progress bar while loading, a retry button on
 * error and no row when idle. setState compares the new state with the current one and sends one
 * insert, remove or change notification for position 0 before storing it. This keeps the count
 * from getItemCount in step with what RecyclerView was told. The retry callback is handed to each
 * FooterViewHolder it creates.
 */
package app.ui.binding

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class FooterAdapter(private val onRetryClickListener: () -> Unit) :
    RecyclerView.Adapter<FooterViewHolder>() {

    private var state: FooterState = FooterState.IdleState

    sealed interface FooterState {
        object IdleState : FooterState
        object ErrorState : FooterState
        object LoadingState : FooterState
    }

    private fun isLoadingOrError(state: FooterState) =
        state is FooterState.LoadingState || state is FooterState.ErrorState

    override fun getItemCount(): Int = if (isLoadingOrError(state)) 1 else 0

    override fun onBindViewHolder(holder: FooterViewHolder, position: Int) =
        holder.bindState(state)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FooterViewHolder =
        FooterViewHolder.FooterViewHolderFactory.create(
            onRetryClickListener,
            parent
        )

    fun setState(state: FooterState) {
        // An unchanged state returns before any notify call can run.
        if (this.state == state) return

        // Examples: Idle to Loading inserts row 0, Loading to Error changes it, and Error to Idle
        // removes it.
        when {
            isLoadingOrError(this.state) && !isLoadingOrError(state) -> notifyItemRemoved(0)
            !isLoadingOrError(this.state) && isLoadingOrError(state) -> notifyItemInserted(0)
            isLoadingOrError(this.state) && isLoadingOrError(state) -> notifyItemChanged(0)
        }

        this.state = state
    }
}
