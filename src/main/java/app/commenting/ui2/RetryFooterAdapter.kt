/*
 * Holds zero or one footer row: the row exists only while the state is loading or error, and
 * setState turns each visibility change into the matching insert, remove or change notification.
 */
package app.commenting.ui2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RetryFooterAdapter(
    private val onRetryClickListener: () -> Unit,
) : RecyclerView.Adapter<RetryFooterViewHolder>() {

    sealed interface RetryFooterState {
        object IdleState : RetryFooterState
        object LoadingState : RetryFooterState
        object ErrorState : RetryFooterState
    }

    private var state: RetryFooterState = RetryFooterState.IdleState

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RetryFooterViewHolder = RetryFooterViewHolder.create(onRetryClickListener, parent)

    override fun onBindViewHolder(holder: RetryFooterViewHolder, position: Int) {
        holder.bindState(state)
    }

    fun setState(newState: RetryFooterState) {
        // The states are singleton objects, so equality here is identity, and sending the same
        // state again notifies nothing.
        if (newState == state) return

        val wasLoadingOrError = isLoadingOrError(state)
        val isLoadingOrError = isLoadingOrError(newState)

        // Example: Idle to Loading inserts row 0, Loading to Error changes it so the holder shows
        // the retry button, and Error to Idle removes it.
        if (wasLoadingOrError && !isLoadingOrError) {
            notifyItemRemoved(0)
        } else if (!wasLoadingOrError && isLoadingOrError) {
            notifyItemInserted(0)
        } else if (wasLoadingOrError && isLoadingOrError) {
            notifyItemChanged(0)
        }

        state = newState
    }

    private fun isLoadingOrError(state: RetryFooterState) =
        state is RetryFooterState.LoadingState || state is RetryFooterState.ErrorState

    override fun getItemCount(): Int = if (isLoadingOrError(state)) 1 else 0
}
