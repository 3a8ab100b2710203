package subscription2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding2.AboShopButtonsBaseBinding
import app.extensions.setThrottledFunctionClickListener

// Recreated by the fragment manager (rotation, restore), the dialog has no callback: OK then only closes it.
class AboShopDialogFragment(
        private val onPositiveButtonClick: () -> Unit = {}
) : DialogFragment() {
    private lateinit var binding: AboShopButtonsBaseBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without attaching to the container, and its root is returned.
        binding = AboShopButtonsBaseBinding.inflate(inflater, container, false)
        // The positive callback runs before c2(), while cancel only calls c2().
        binding.aboShopOk.setThrottledFunctionClickListener {
            onPositiveButtonClick()
            dismiss()
        }
        binding.aboShopCancel.setThrottledFunctionClickListener { dismiss() }
        return binding.root
    }
}
