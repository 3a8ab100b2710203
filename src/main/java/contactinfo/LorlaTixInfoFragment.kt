/*
 * A form screen that collects a name, a phone number, an anonymity choice and terms acceptance,
 * sending each edit to LorlaTixInfoViewModel and reacting to the actions it emits. When the view
 * is created, it wires the listeners, binds the view model's initial Layout into the views, makes
 * the terms link clickable and then subscribes to actions. Those actions open a URL, show the
 * cancel dialog or show field validation errors. Subscriptions live in a CompositeDisposable that
 * is cleared in onDestroyView, and the cancel dialog's result listeners exist only between onStart
 * and onStop.
 */
package contactinfo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.extensions.addTo
import app.extensions.getColorOrZero
import app.extensions.isTitleCentered
import app.extensions.setNavigationIconTint
import app.extensions.setThrottledFunctionClickListener
import ch.blick.news.fr.R
import media.thumbnail.LorlaTixInfoBinding
import dialog.cancel.CancelDialogFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import transition.FragmentTransition

class LorlaTixInfoFragment : Fragment() {

    companion object {
        fun newInstance(): LorlaTixInfoFragment = LorlaTixInfoFragment()
    }
    
    /**
     * Resolved lazily through Koin on first access.
     */
    private val viewModel by viewModel<LorlaTixInfoViewModel>()

    /**
     * Assigned in onCreateView and must not be read before it.
     */
    private lateinit var binding: LorlaTixInfoBinding

    /**
     * Cleared rather than disposed in onDestroyView, so the same container accepts new
     * subscriptions if the view is created again.
     */
    private val disposables = CompositeDisposable()
    /**
     * observeEvents runs only on the first getState call, and its result is cached for later
     * calls.
     */
    private val contactInfoState by lazy {
        viewModel.observeEvents()
    }

    /**
     * Enabled from construction, so once registered it replaces the default back behaviour with
     * onNextClicked.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onNextClicked()
        }
    }

    /**
     * Initial form values read from the view model; setText with a null userName or userPhone
     * leaves that field empty.
     */
    data class Layout(
        val isAnonymousStory: Boolean,
        val isTermsAccepted: Boolean,
        val lorlaTixInfoTermsCheckboxLinkText: String,
        val userName: String?,
        val userPhone: String?

    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        /**
         * Passing this fragment as lifecycle owner means the dispatcher calls the callback only
         * while the fragment is started and removes it when the fragment is destroyed.
         */
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enterTransition = FragmentTransition(true)
        returnTransition = FragmentTransition(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = LorlaTixInfoBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        // The first callback does nothing and the second forwards to onBackClicked; clearResults
        // in onStop removes both.
        CancelDialogFragment.setResultListeners(this, {}, viewModel::onBackClicked)
    }

    override fun onStop() {
        super.onStop()
        CancelDialogFragment.clearResults(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews attaches the listeners before setupTermsContent binds the state, so
        // bindLayout's setText and isChecked calls fire them and send the initial values back to
        // the view model.
        setupViews()
        setupTermsContent()
        observeViewModel()
    }

    private fun setupTermsContent() {
        val state = viewModel.getState()
        val termsCheckBox = binding.termsCheckBox
        binding.bindLayout(state)

        termsCheckBox.applyClickableLinks(
            texts = listOf(state.lorlaTixInfoTermsCheckboxLinkText),
            clickListener = { viewModel.onOpenTerms() }
        )
    }

    // Turns every given link text inside the checkbox label into a clickable span
    private fun CheckBox.applyClickableLinks(texts: List<String>, clickListener: (String) -> Unit) {
        val spannable = SpannableString(text)
        var startIndex = -1
        for (link in texts) {
            val span = LinkSpan(clickListener, link)
            // Each search starts just past the previous match, so repeated link texts map to
            // successive occurrences; for example, two "terms" entries in "terms and terms" get
            // starts 0 and 10.
            startIndex = text.toString().indexOf(link, startIndex + 1)
            spannable.setSpan(span, startIndex, startIndex + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without a link movement method, ClickableSpan never receives the tap.
        movementMethod = LinkMovementMethod.getInstance()
        // The SPANNABLE buffer type keeps the text as a Spannable, which LinkSpan.onClick casts it
        // to.
        setText(spannable, TextView.BufferType.SPANNABLE)
    }

    private fun setupViews() {
        binding.toolbar.apply {
            isTitleCentered = true
            setNavigationIcon(R.drawable.abc_ic_ab_back_material)
            setNavigationIconTint(context.getColorOrZero(R.color.tallelin_toolbar_icon_color))
            setNavigationOnClickListener(::handleNavigationClick)
            setOnMenuItemClickListener(::handleMenuItemClick)
            setTitleTextAppearance(context, R.style.TallelinToolbarTextStyle)
        }

        binding.nameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.setName(s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        binding.phoneEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.setPhone(s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        binding.anonymousCheckBox.setOnCheckedChangeListener(::handleAnonymousChecked)
        binding.termsCheckBox.setOnCheckedChangeListener(::handleTermsChecked)
        // Taps are throttled, so rapid repeats don't submit more than once within the throttle
        // window.
        binding.sendButton.setThrottledFunctionClickListener { viewModel.onSubmit() }
    }

    private fun showCloseDialog() {
        CancelDialogFragment.newInstance().show(parentFragmentManager, null)
    }

    private fun observeViewModel() {
        // Errors are only logged, and an error ends the subscription, so no later actions arrive.
        viewModel.observeActions()
            .subscribe(::handleViewModelActions, Timber::e)
            .addTo(disposables)
    }


    private fun handleViewModelActions(action: LorlaTixInfoAction) {
        when (action) {
            is OpenUrlAction -> openUrl(action.url.toString())
            EmptyValidationState -> showCloseDialog()
            is SetNameValidationError -> showNameError(action)
            is SetPhoneValidationError -> showPhoneError(action)
            is SetTermsValidationError -> showTermsError(action)
        }
    }

    private fun openUrl(url: String) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
        )
    }

    /**
     * Writes the snapshot into the views; the field and checkbox listeners echo each value back to
     * the view model.
     */
    private fun LorlaTixInfoBinding.bindLayout(layout: Layout) {
        nameEditText.setText(layout.userName)
        phoneEditText.setText(layout.userPhone)
        anonymousCheckBox.isChecked = layout.isAnonymousStory
        termsCheckBox.isChecked = layout.isTermsAccepted
    }

    private fun showNameError(action: SetNameValidationError) {
        binding.nameLayout.apply {
            // The error text is assigned even when isVisible is false.
            isErrorEnabled = action.isVisible
            error = action.text
        }
    }

    private fun showPhoneError(action: SetPhoneValidationError) {
        binding.phoneLayout.apply {
            isErrorEnabled = action.isVisible
            error = action.text
        }
    }

    private fun showTermsError(action: SetTermsValidationError) {
        binding.termsErrorTextView.apply {
            // GONE removes the view from layout, so it takes no space while hidden.
            visibility = if (action.isVisible) View.VISIBLE else View.GONE
        }
        binding.termsErrorTextView.text = action.text
    }

    /**
     * Click target for a link inside the checkbox label; it reports its own link text to the
     * listener.
     */
    private class LinkSpan(
        private val clickListener: (String) -> Unit,
        private val link: String
    ) : ClickableSpan() {
        override fun onClick(view: View) {
            // Cancelling pending input events stops the same tap from also toggling the checkbox.
            view.cancelPendingInputEvents()
            // Moves the selection to 0, clearing the highlight that the link movement method
            // leaves on the tapped span.
            Selection.setSelection((view as TextView).text as Spannable, 0)
            view.invalidate()
            clickListener(link)
        }

        override fun updateDrawState(ds: TextPaint) {
            // super is not called, so the link keeps the label's text colour and only gains an
            // underline.
            ds.isUnderlineText = true
        }
    }

    /**
     * The first call triggers viewModel.observeEvents; later calls return that same result.
     */
    fun getState() = contactInfoState

    private fun handleMenuItemClick(item: MenuItem): Boolean {
        // Only the close item is handled; returning false lets other items fall through to default
        // handling.
        if (item.itemId == R.id.menu_close) {
            viewModel.onDismiss()
            return true
        }
        return false

    }

    private fun handleNavigationClick(view: View) {
        // The back arrow in the toolbar routes to showDefaultError, not to the back-press
        // handling.
        viewModel.showDefaultError()
    }

    private fun handleAnonymousChecked(view: CompoundButton, isChecked: Boolean) {
        // Forwards the anonymity checkbox state on every change, including the change bindLayout
        // makes.
        viewModel.setChecked(isChecked)
    }

    private fun handleTermsChecked(view: CompoundButton, isChecked: Boolean) {
        // Forwards terms acceptance on every change, including the change bindLayout makes.
        viewModel.setTermsAccepted(isChecked)
    }

}
