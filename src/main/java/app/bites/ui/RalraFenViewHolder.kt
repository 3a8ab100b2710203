/*
 * Shows or hides the loading indicator view as a ProgressIndicatorViewModel's visibility stream
 * emits.
 */
package app.bites.ui

import android.view.View
import app.databinding.RalraFenTopLoadingBinding
import app.extensions.addTo
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class RalraFenViewHolder(
   private val binding: RalraFenTopLoadingBinding
) : WidgetViewHolder(binding.root) {

   private val disposables by lazy { CompositeDisposable() }
   override lateinit var viewModel: ProgressIndicatorViewModel

   override fun bind(viewModel: WidgetController) {
      this.viewModel = viewModel as ProgressIndicatorViewModel
      // Drops the subscription from any earlier bind, so a reused holder reacts only to the new
      // model's values.
      disposables.clear()
      subscribeToIsProgressIndicatorVisible()
   }

   private fun subscribeToIsProgressIndicatorVisible() {
      viewModel.observeProgressIndicatorVisible()
         .subscribe({ isVisible ->
            binding.loadingIndicator.visibility = if (isVisible) View.VISIBLE else View.GONE
         }, { e -> Timber.e(e) })
         .addTo(disposables)
   }
}
