package subscription2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.l_2
import app.databinding2.AboShopButtonsBaseBinding
import app.extensions.setThrottledFunctionClickListener

class AboShopDialogFragment(
        private val onPositiveButtonClick: () -> Unit
) : l_2() {
    private lateinit var binding: AboShopButtonsBaseBinding
    override fun D0(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated layout is attached to the container, and its root is returned.
        binding = AboShopButtonsBaseBinding.inflate(inflater, container, true)
        // The positive callback runs before c2(), while cancel only calls c2().
        binding.aboShopOk.setThrottledFunctionClickListener {
            onPositiveButtonClick()
            c2()
        }
        binding.aboShopCancel.setThrottledFunctionClickListener { c2() }
        return binding.root
    }
}
