/*
 * Shows a frameless bottom sheet that hosts DebugInfoSheet in its own child fragment container and
 * can slide to ConsentDecoderSheet. newInstance stores the screen argument, and onViewCreated
 * reads it back. That method gives the debug sheet a refresh callback, which pushes the consent
 * screen onto the child back stack. The back button pops that stack, while close dismisses the
 * whole sheet. setConsent keeps the title text, back button visibility and title margin in step
 * with whichever screen is on top.
 */
package app.debug.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.util2.dpToPxInt
import app.util2.setVisibleIf
import ch.blick.news.fr.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DebugInfoBottomSheet : BottomSheetDialogFragment() {
    private var closeButton: ImageView? = null
    private var titleView: TextView? = null
    private var backButton: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.lorrono_ad_sdk_fragment_bottom_sheet_container_debug, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style has to be set in onCreate, before the dialog is built, for the frameless theme
        // to apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.lorrono_ad_sdk_bottom_sheet_dialog_theme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the argument is missing, this is null, and orEmpty turns it into an empty string.
        val screen = arguments?.getString(KEY_DEBUG_INFO_SCREEN)

        val fragment: DebugInfoSheet = DebugInfoSheet.newInstance(screen.orEmpty()).apply {
            setRefreshCallback {
                // The qualified this is needed because the receiver inside apply is
                // DebugInfoSheet. The consent screen must go into this sheet's own child
                // container.
                this@DebugInfoBottomSheet.childFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.lorrono_ad_sdk_slide_in_anim,
                        R.anim.lorrono_ad_sdk_slide_out_anim,
                        R.anim.lorrono_ad_sdk_slide_in_anim,
                        R.anim.lorrono_ad_sdk_slide_out_anim,
                    )
                    .replace(
                        R.id.rasfbscdFragmentContainer,
                        ConsentDecoderSheet.newInstance(
                            view.measuredHeight,
                        )
                    )
                    .addToBackStack(null)
                    .commit()

                setConsent(true)
            }
        }

        // Views must be bound here, after inflation, so that setConsent and the button listeners
        // have targets.
        bindViews()

        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.rasfbscdFragmentContainer,
                fragment,
            )
            .commitNow()
    }

    private fun bindViews() {
        closeButton = view?.findViewById(R.id.fbsdImageViewClose)
        titleView = view?.findViewById(R.id.fbsdTextViewTitle)
        backButton = view?.findViewById(R.id.fbsdImageViewBack)

        closeButton?.setOnClickListener(::onCloseClicked)
        backButton?.setOnClickListener(::goBack)
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) = dismiss()

    private fun goBack(@Suppress("UNUSED_PARAMETER") view: View) {
        childFragmentManager.popBackStack()

        // The header resets right away, even though popBackStack itself runs asynchronously.
        setConsent(false)
    }

    private fun setConsent(isConsent: Boolean) {
        backButton?.setVisibleIf(isConsent)

        // For example, true gives the consent title and a 58dp left margin with the back button
        // shown. False gives the debug title and an 18dp margin.
        titleView?.text = if (isConsent) {
            "Consent decoder screen"
        } else {
            "Debug info screen"
        }

        (titleView?.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.leftMargin = if (isConsent) {
                context?.dpToPxInt(58f)
            } else {
                // The margin falls back to 0 when the fragment has no context.
                context?.dpToPxInt(18f)
            } ?: 0
        }
    }

    companion object {
        private const val KEY_DEBUG_INFO_SCREEN = "KEY_DEBUG_INFO_SCREEN"

        @JvmStatic
        fun newInstance(debugInfoScreen: String?): DebugInfoBottomSheet =
            DebugInfoBottomSheet().apply {
                // A fragment's arguments bundle is kept across recreation, unlike constructor
                // parameters.
                arguments = Bundle().apply {
                    putString(KEY_DEBUG_INFO_SCREEN, debugInfoScreen)
                }
            }
    }
}
