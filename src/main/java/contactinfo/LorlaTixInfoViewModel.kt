/*
 * Holds a contact form's name, phone and two terms flags, and validates them. Setters store a
 * value and hide that field's error by emitting an action with null text. onSubmit trims and
 * validates all three inputs, and each check shows or hides its own error. Only if every check
 * passes does it persist name and phone to the token store and emit a valid event, then a close
 * event. Per-field UI changes go out on the actions stream and page outcomes on the events stream,
 * both delivered on uiScheduler.
 */
package contactinfo

import androidx.lifecycle.ViewModel
import app.form.event.CloseTallelinEvent as ClosePageEvent
import app.form.event.EmptyEvent
import app.form.event.OnContactInfoValidEvent
import app.player3.ContactInfoState
import app.prefs2.TokenStore
import app.resources.ResourceProvider
import ch.blick.news.fr.R
import config2.TallelinConfiguration
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import phone.PhoneValidator
import lorlatix.LorlaTixInfoFactory

class LorlaTixInfoViewModel(
        private val configuration: TallelinConfiguration,
        private val phoneValidator: PhoneValidator,
        private val preference: TokenStore,
        private val resourcesProvider: ResourceProvider,
        private val lorlaTixInfoLayoutProvider: LorlaTixInfoFactory,
        private val uiScheduler: Scheduler
) : ViewModel() {
    companion object {

    }

    /**
     * PublishSubject keeps no history, so actions emitted before observeActions is subscribed are
     * lost.
     */
    private val actionsSubject = PublishSubject.create<LorlaTixInfoAction>()
    private val disposables = CompositeDisposable()
    /**
     * Page-level events, also without replay, exposed through observeEvents.
     */
    private val eventsSubject = PublishSubject.create<ContactInfoState>()
    /**
     * The error texts resolve on the first failed check. A null resource becomes "", which
     * isNullOrBlank treats as no text, so that error stays hidden.
     */
    private val nameErrorString by lazy {
        getLorlaTixInfoNameValidationErrorString()
    }
    private val phoneErrorString by lazy {
        getLorlaTixInfoPhoneValidationErrorString()
    }
    private val termsErrorString by lazy {
        getLorlaTixInfoTermsValidationErrorString()
    }

    private fun getLorlaTixInfoNameValidationErrorString(): String {
        return resourcesProvider
                .getString(R.string.tallelin_story_contact_info_name_validation_error_text) ?: ""
    }

    private fun getLorlaTixInfoPhoneValidationErrorString(): String {
        return resourcesProvider
                .getString(R.string.tallelin_story_contact_info_phone_validation_error_text) ?: ""
    }

    private fun getLorlaTixInfoTermsValidationErrorString(): String {
        return resourcesProvider
                .getString(R.string.tallelin_story_contact_info_terms_checkbox_validation_error_text)
                ?: ""
    }


    /**
     * Separate from termsAccepted: onSubmit never validates this flag; it is only passed into the
     * layout and into OnContactInfoValidEvent.
     */
    private var isChecked: Boolean = false
    /**
     * Builds the layout from both flags and the current untrimmed name and phone.
     */
    private fun createValidationState(): LorlaTixInfoFragment.Layout {
        val isTermsAccepted = isChecked
        return lorlaTixInfoLayoutProvider.createContactInfo(isTermsAccepted, termsAccepted, name, phone)
    }

    /**
     * hide() keeps callers from casting back to the subject and pushing events.
     */
    fun observeEvents(): Observable<ContactInfoState> = eventsSubject.hide()
        .observeOn(uiScheduler)

    fun getState() = createValidationState()

    /**
     * Null and whitespace-only input both fail: "  " trims to "", and null stays null. " Ann "
     * passes.
     */
    fun isNameValid(name: String?): Boolean {
        return !name?.trim().isNullOrEmpty()
    }


    fun isPhoneValid(phone: String?): Boolean {
        return phoneValidator.isPhoneNumber(phone?.trim())
    }

    fun setChecked(isChecked: Boolean) {
        this.isChecked = isChecked
    }

    /**
     * Emits EmptyEvent only; it runs no validation.
     */
    fun onNextClicked() {
        showDefaultError()
    }

    fun onBackClicked() {
        eventsSubject.onNext(ClosePageEvent(2))

    }

    fun onOpenTerms() {
        actionsSubject.onNext(OpenUrlAction(configuration.termsUrl))
    }

    fun onDismiss() {
        actionsSubject.onNext(EmptyValidationState)
    }

    /**
     * Starts from the refresh token stored in the token store, and onSubmit writes the trimmed
     * name back there.
     */
    private var name: String? = preference.getRefreshToken()
    fun setName(name: String?) {
        this.name = name
        // Every edit hides the name error; it reappears only on the next submit.
        emitNameValidation(null)
    }

    fun showDefaultError() {
        eventsSubject.onNext(EmptyEvent)
    }

    /**
     * Starts from the stored auth token, and a successful submit overwrites it with the trimmed
     * phone.
     */
    private var phone: String? = preference.getAuthToken()
    fun setPhone(phone: String?) {
        this.phone = phone
        emitPhoneValidation(null)
    }

    private var termsAccepted = false

    fun onSubmit() {
        // Null becomes "", which then fails validation instead of throwing.
        val name = name?.trim() ?: ""
        val phone = phone?.trim() ?: ""
        // All three checks run before being combined, so each field's error updates even when an
        // earlier one fails.
        val isNameOk = validateName(name)
        val isPhoneOk = validatePhone(phone)
        val isTermsOk = validateTerms(termsAccepted)
        if (isNameOk && isPhoneOk && isTermsOk) {
            preference.setRefreshToken(name)
            preference.setAuthToken(phone)
            // The valid event goes out before the close event, so subscribers receive the data
            // before the page closes.
            eventsSubject.onNext(OnContactInfoValidEvent(isChecked, name, phone))

            eventsSubject.onNext(ClosePageEvent(2))

        }
    }

    fun setTermsAccepted(isAccepted: Boolean) {
        termsAccepted = isAccepted
        emitTermsValidation(null)
    }

    /**
     * The error is visible only when the text is non-blank: null or "" hides it, and "Required"
     * shows it.
     */
    fun emitNameValidation(validationErrorText: String?) {
        actionsSubject.onNext(
            SetNameValidationError(
                isVisible = !validationErrorText.isNullOrBlank(),
                text = validationErrorText
            )
        )
    }

    fun emitPhoneValidation(validationErrorText: String?) {
        actionsSubject.onNext(
            SetPhoneValidationError(
                isVisible = !validationErrorText.isNullOrBlank(),
                text = validationErrorText
            )
        )
    }

    fun emitTermsValidation(validationErrorText: String?) {
        actionsSubject.onNext(
            SetTermsValidationError(
                isVisible = !validationErrorText.isNullOrBlank(),
                text = validationErrorText
            )
        )
    }

    /**
     * Returns the check result and also updates the error, so it is called for both effects.
     */
    fun validateName(name: String?): Boolean {
        val isValid = isNameValid(name)
        emitNameValidation(if (isValid) null else nameErrorString)

        return isValid
    }

    fun validatePhone(phone: String?): Boolean {
        val isValid = isPhoneValid(phone)
        emitPhoneValidation(if (isValid) null else phoneErrorString)
        return isValid
    }

    /**
     * The error text appears when isTermsAccepted is false, as onSubmit passes termsAccepted.
     */
    fun validateTerms(isTermsAccepted: Boolean): Boolean {
        val isValid = isTermsAccepted
        emitTermsValidation(if (isValid) null else termsErrorString)
        return isValid
    }

    fun observeActions(): Observable<LorlaTixInfoAction> = actionsSubject.hide()
            .observeOn(uiScheduler)
}
