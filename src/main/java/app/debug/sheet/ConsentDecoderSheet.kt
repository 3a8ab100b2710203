/*
 * Shows the consent decoder's output in a bottom sheet. The factory stores an initial sheet height
 * in the arguments. onViewCreated applies that height and starts the decode. The decode callback
 * swaps the progress bar for the text. On success it shows the JSON pretty-printed and resizes the
 * sheet to fill its parent. On failure it shows the error instead.
 */
package app.debug.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.ads.sdk.LorronoAdSdk
import ch.blick.news.fr.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class ConsentDecoderSheet : BottomSheetDialogFragment() {

    companion object Factory {
        @JvmStatic
        fun newInstance(screenHeight: Int): ConsentDecoderSheet {
            val fragment = ConsentDecoderSheet()
            val args = Bundle().apply {
                putInt("KEY_DEBUG_SCREEN_HEIGHT", screenHeight)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.lorrono_ad_sdk_fragment_consent_decoder, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvDecoderText: TextView = view.requireViewById(R.id.fcdDecoderText)
        val pbDecoder: ProgressBar = view.requireViewById(R.id.fcdProgressDecoder)

        // Without arguments the sheet starts at MATCH_PARENT. If arguments exist but lack the key,
        // Bundle.getInt gives 0.
        val screenHeight = arguments?.getInt("KEY_DEBUG_SCREEN_HEIGHT") ?: FrameLayout.LayoutParams.MATCH_PARENT
        applySheetHeight(screenHeight)

        // A null or empty result counts as failure, and the error is interpolated into the
        // message. An error of null prints as "null".
        LorronoAdSdk.getConsentDecoder().decode { decoderJson, error ->
            tvDecoderText.text = if (decoderJson.isNullOrEmpty()) {
                "Failed to load data:\n$error"
            } else {
                // toString(4) indents each nesting level by four spaces.
                JSONObject(decoderJson).toString(4)
            }
            pbDecoder.visibility = View.GONE
            tvDecoderText.visibility = View.VISIBLE
            // Only a successful decode expands the sheet. A failure keeps the height set above.
            if (!decoderJson.isNullOrEmpty()) applySheetHeight(FrameLayout.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Sets the height of the fragment's root view to [screenHeight];
     * MATCH_PARENT makes it fill its parent.
     */
    private fun applySheetHeight(screenHeight: Int) {
        // Both branches write the given value. Nothing changes while the root view or its layout
        // params are null.
        if (screenHeight == FrameLayout.LayoutParams.MATCH_PARENT) {
            view?.layoutParams?.height = FrameLayout.LayoutParams.MATCH_PARENT
        } else {
            view?.layoutParams?.height = screenHeight
        }
    }
}
