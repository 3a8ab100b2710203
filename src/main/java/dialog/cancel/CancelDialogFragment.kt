/*
 * Shows a two-button confirmation dialog and reports the user's choice through the fragment result
 * API, with one key per button and no payload. A host fragment registers its callbacks with
 * setResultListeners and can drop stored results with clearResults. Results and listeners both go
 * through each fragment's parentFragmentManager. The dialog must therefore be shown in the same
 * FragmentManager that holds the listening fragment.
 */
package dialog.cancel

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import ch.blick.news.fr.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener

class CancelDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext(), R.style.TallelinDialogStyle)
            .setTitle(R.string.tallelin_dialog_close_title)
            .setNegativeButton(R.string.tallelin_dialog_close_negative_button_text) { dialog, which -> handleNegativeResult(dialog, which) }
            .setPositiveButton(R.string.tallelin_dialog_close_positive_button_text) { dialog, which -> handlePositiveResult(dialog, which) }
            .create()

    /**
     * Bundle.EMPTY carries no data, so only the key tells which button was pressed.
     */
    private fun handleNegativeResult(dialog: DialogInterface, which: Int) = setFragmentResult(RESULT_NEGATIVE, Bundle.EMPTY)

    private fun handlePositiveResult(dialog: DialogInterface, which: Int) = setFragmentResult(RESULT_POSITIVE, Bundle.EMPTY)

    companion object {

        private const val RESULT_NEGATIVE = "cancel_dialog_negative_result"
        private const val RESULT_POSITIVE = "cancel_dialog_positive_result"

        fun newInstance() = CancelDialogFragment()

        // Registering again for a key replaces the earlier listener. A result set before
        // registration is delivered once the listener exists and the host is at least STARTED.
        fun setResultListeners(
            fragment: Fragment,
            onNegativeButtonClickListener: () -> Unit,
            onPositiveButtonClickListener: () -> Unit,
        ) {
            fragment.setFragmentResultListener(RESULT_NEGATIVE) { _, _ -> onNegativeButtonClickListener() }
            fragment.setFragmentResultListener(RESULT_POSITIVE) { _, _ -> onPositiveButtonClickListener() }
        }

        // Removes stored results that no listener has taken yet, so an old choice isn't replayed
        // to a later listener.
        fun clearResults(fragment: Fragment) {
            fragment.clearFragmentResult(RESULT_NEGATIVE)
            fragment.clearFragmentResult(RESULT_POSITIVE)
        }

    }

}
