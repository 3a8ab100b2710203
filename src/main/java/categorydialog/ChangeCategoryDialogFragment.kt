/*
 * Shows a two-button confirmation dialog and reports the user's choice to a host fragment through
 * the Fragment Result API rather than through direct callbacks. The host registers its two
 * callbacks with setResultListeners before the dialog can be answered, and removes them with
 * clearResultListeners. Each button click goes from a listener class into sendNegativeResult or
 * sendPositiveResult, which post an empty result under the matching key. The host and the dialog
 * must share a FragmentManager, or the results never reach the callbacks.
 */
package categorydialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import ch.blick.news.fr.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ChangeCategoryDialogFragment : DialogFragment() {
    companion object {
        /**
         * The results carry no data, so these keys alone tell the host which button was pressed.
         */
        private const val POSITIVE_RESULT_KEY: String = "change_category_dialog_positive_result"
        private const val NEGATIVE_RESULT_KEY: String = "change_category_dialog_negative_result"

        fun newInstance(): ChangeCategoryDialogFragment = ChangeCategoryDialogFragment()

        /**
         * Registering again for the same key replaces the earlier listener, so calling this twice
         * leaves only the newer callbacks active.
         */
        fun setResultListeners(
            fragment: Fragment,
            onNegativeButtonClickListener: () -> Unit,
            onPositiveButtonClickListener: () -> Unit,
        ) {
            fragment.setFragmentResultListener(NEGATIVE_RESULT_KEY) { _, _ -> onNegativeButtonClickListener() }
            fragment.setFragmentResultListener(POSITIVE_RESULT_KEY) { _, _ -> onPositiveButtonClickListener() }
        }

        fun clearResultListeners(fragment: Fragment) {
            fragment.clearFragmentResultListener(NEGATIVE_RESULT_KEY)
            fragment.clearFragmentResultListener(POSITIVE_RESULT_KEY)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =
            MaterialAlertDialogBuilder(requireContext(), R.style.TallelinDialogStyle)
                .setTitle(R.string.tallelin_dialog_change_category_title)
                .setNegativeButton(
                    R.string.tallelin_dialog_change_category_negative_button_text,
                    NegativeClickListener(this),
                )
                .setPositiveButton(
                    R.string.tallelin_dialog_change_category_positive_button_text,
                    PositiveClickListener(this),
                )
                .create()
        return dialog
    }

    /**
     * Forwards a negative-button click to the owning fragment; the interface and button index are
     * passed on as they are.
     */
    private class NegativeClickListener(
        private val dialog: ChangeCategoryDialogFragment
    ) : DialogInterface.OnClickListener {
        override fun onClick(
            dialogInterface: DialogInterface?,
            which: Int
        ) {
            dialog.sendNegativeResult(dialogInterface, which)
        }
    }

    /**
     * Positive-button counterpart of NegativeClickListener; it forwards the click to
     * sendPositiveResult.
     */
    private class PositiveClickListener(
        private val dialog: ChangeCategoryDialogFragment
    ) : DialogInterface.OnClickListener {
        override fun onClick(
            dialogInterface: DialogInterface?,
            which: Int
        ) {
            dialog.sendPositiveResult(dialogInterface, which)
        }
    }

    private fun sendPositiveResult(
        dialogInterface: DialogInterface?,
        which: Int,
    ) {
        // Bundle.EMPTY is posted because the positive listener only needs to know that this key
        // fired.
        setFragmentResult(POSITIVE_RESULT_KEY, Bundle.EMPTY)
    }

    private fun sendNegativeResult(
        dialogInterface: DialogInterface?,
        which: Int,
    ) {
        setFragmentResult(NEGATIVE_RESULT_KEY, Bundle.EMPTY)
    }
}
