package app.checkout

import subscriptionmodel.ActiveSubscription
import ch.blick.news.news.data.page.Metadata
import com.android.billingclient.api.BillingClient
import app.format.DateFormatter
import app.ui.nav.AnalyticsActions
import app.ui.nav.AppComponents
import piano.PianoTemplateEvent
import user.subscription.SubscriptionStatusResolver
import app.tracking4.FirebaseTrackingEvent
import java.util.Locale

/**
 * Dedicated class for checkout analytics tracking
 */

class CheckoutTracker(
    private val configuration : AppComponents,
    private val dateFormatter: DateFormatter,
    private val tracker: AnalyticsActions,
    private val userTrackingSubscriptionStatusProvider : SubscriptionStatusResolver
) {

    companion object {
        // Checkout event names
        const val EVENT_START_CHECKOUT = "start_checkout"
        const val EVENT_CHECKOUT_SUCCESS = "checkout_success"
        const val EVENT_PURCHASE_SUCCESS = "purchase_success"
        const val EVENT_CHECKOUT_ERROR = "checkout_error"

        // BillingResponseCode.NETWORK_ERROR of Play Billing 6+; the billing library built against
        // here (5.1) does not declare it yet.
        const val NETWORK_ERROR_RESPONSE_CODE = 12
        const val EVENT_CHECKOUT_CLOSE = "checkout_close"

        // Checkout element constants
        const val ELEMENT_CHECKOUT = "checkout"
        const val ELEMENT_STATUS_CLOSE = "close"

        // Currency and pricing constants
        const val CURRENCY_CHF = "CHF"
        const val PRICE_MONTHLY_CHF = "9.90"
        const val PRICE_YEARLY_CHF = "99"

        // Term/subscription constants
        const val TERM_NAME_MONTHLY = "Kiosk+ Monatsabo (Google)"
        const val TERM_NAME_YEARLY = "Kiosk+ Jahresabo (Google)"

        // Date format for events
        const val DATE_FORMAT_EVENT = "yyyy-MM-dd"
    }

    /**
     * Determines subscription period based on piano template term ID
     * Used for tracking purposes to categorize subscription type
     */
    fun getSubscriptionPeriod(pianoTemplateEvent: PianoTemplateEvent) : String {
        // The term ID is compared to the configured monthly ID first. If both configured IDs are
        // equal, the result is always "monthly".
        return when (pianoTemplateEvent.termId) {
            configuration.startScreen.monthlyTermId -> "monthly"
            configuration.startScreen.yearlyTermId -> "yearly"
            else -> "undefined"
        }
    }

    /**
     * Gets the experience ID from piano template event
     * @return uppercase experience ID or empty string if null
     */
    fun getExperienceId(pianoTemplateEvent: PianoTemplateEvent) : String {
        // Uppercasing uses Locale.ROOT so the output does not depend on the device locale, for
        // example the Turkish dotless i.
        return pianoTemplateEvent.experienceId?.uppercase(Locale.ROOT) ?: ""
    }

    /**
     * Formats subscription expiry date for analytics tracking
     * @return formatted date string or null if no expiry date
     */
    fun formatExpiryDate(subscription: ActiveSubscription?) : String? {
        return subscription?.expiryDate?.let { date ->
            dateFormatter.formatDate(date, DATE_FORMAT_EVENT)
        }
    }

    /**
     * Extracts product ID from active subscription
     * @return uppercase product ID or null
     */
    fun getProductId(subscription: ActiveSubscription?) : String? {
        return subscription?.productId?.uppercase(Locale.ROOT)
    }

    /**
     * Extracts product name from active subscription
     * @return product name or null
     */
    fun getProductName(subscription: ActiveSubscription?) : String? {
        return subscription?.productName
    }

    /**
     * Gets the price value based on piano template term
     * @return monthly/yearly price string, empty string if the term ID is null, or null if no match
     */
    fun getPrice(pianoTemplateEvent: PianoTemplateEvent) : String? {
        return when (pianoTemplateEvent.termId) {
            // The prices are fixed CHF strings and are not read from billing. Example: the yearly
            // term reports "99" with currency "CHF".
            configuration.startScreen.monthlyTermId -> PRICE_MONTHLY_CHF
            configuration.startScreen.yearlyTermId -> PRICE_YEARLY_CHF
            // A null term ID gives an empty string rather than null, while an unmatched non-null
            // ID gives null. Callers see these two cases differently.
            null -> ""
            else -> null
        }
    }

    /**
     * Gets human-readable error message from Google Play billing error code
     * Maps billing API constants to readable error messages
     */
    fun getBillingErrorMessage(errorCode: Int?) : String {
        // A null or unlisted code, including OK and USER_CANCELED, maps to "Unknown error".
        return when (errorCode) {
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "Billing api is unavailable"
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "Billing api developer error"
            BillingClient.BillingResponseCode.ERROR -> "Billing api internal error"
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "Billing api feature is not supported on this device"
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "Purchase failed because item is already owned"
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "Requested item is not available for purchase"
            NETWORK_ERROR_RESPONSE_CODE -> "Error occurred due to a network connection issue"
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "App is not connected to the Play Store service"
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "Play Store service is currently unavailable"
            else -> "Unknown error"
        }
    }

    /**
     * Gets template ID from piano template event
     * @return uppercase template ID or empty string if null
     */
    fun getTemplateId(pianoTemplateEvent: PianoTemplateEvent) : String {
        return pianoTemplateEvent.templateId?.uppercase(Locale.ROOT) ?: ""
    }

    /**
     * Gets variant ID from piano template event
     * @return uppercase variant ID or "MAIN" as default
     */
    fun getVariantId(pianoTemplateEvent: PianoTemplateEvent) : String {
        // A missing variant is reported as "MAIN", whereas other missing IDs become an empty
        // string.
        return pianoTemplateEvent.templateVariantId?.uppercase(Locale.ROOT) ?: "MAIN"
    }

    /**
     * Gets term conversion ID from piano term conversion
     * @return uppercase term conversion ID or empty string if null
     */
    fun getTermConversionId(pianoTermConversion : String?) : String {
        return pianoTermConversion?.uppercase(Locale.ROOT) ?: ""
    }

    /**
     * Gets term ID from piano template event
     * @return uppercase term ID or empty string if null
     */
    fun getTermId(pianoTemplateEvent: PianoTemplateEvent) : String {
        return pianoTemplateEvent.termId?.uppercase(Locale.ROOT) ?: ""
    }

    /**
     * Gets term name based on subscription term ID
     * @return subscription term name, empty string if the term ID is null, or null if no match
     */
    fun getTermName(pianoTemplateEvent: PianoTemplateEvent) : String? {
        return when (pianoTemplateEvent.termId) {
            configuration.startScreen.monthlyTermId -> TERM_NAME_MONTHLY
            configuration.startScreen.yearlyTermId -> TERM_NAME_YEARLY
            // As in getPrice, a null term ID gives "" and an unknown term ID gives null.
            null -> ""
            else -> null
        }
    }

    /**
     * Determines user's current subscription status for analytics
     * @param isUserLoggedIn Whether user is logged in
     * @param activeSubscription Current active subscription info
     * @return status string: "notLoggedIn", "notSubscribed", "notSpecified", or "subscribed"
     */
    fun getUserStatus(activeSubscription: ActiveSubscription?, isUserLoggedIn: Boolean) : String {
        // The when has no else branch, so adding a status to SubscriptionStatus will fail
        // compilation here until it is mapped.
        return when (userTrackingSubscriptionStatusProvider.resolveStatus(activeSubscription, isUserLoggedIn)) {
            SubscriptionStatusResolver.SubscriptionStatus.NOT_LOGGED_IN -> "notLoggedIn"
            SubscriptionStatusResolver.SubscriptionStatus.NOT_SUBSCRIBED -> "notSubscribed"
            SubscriptionStatusResolver.SubscriptionStatus.NOT_SPECIFIED -> "notSpecified"
            SubscriptionStatusResolver.SubscriptionStatus.SUBSCRIBED -> "subscribed"
        }

    }

    /**
     * Checks if current module contains offer functionality
     * @return "true" if module contains "offer", "false" otherwise, "true" as default
     */
    fun hasOffer(moduleName : String?) : String {
        // The match is case-sensitive, so "Offer" gives "false". A null module name gives "true",
        // not "false".
        return moduleName?.contains("offer")?.toString() ?: "true"
    }

    /**
     * Checks if current module contains Plus functionality
     * @return "true" if module contains "plus", "false" otherwise, "true" as default
     */
    fun isPlus(moduleName : String?) : String {
        // The same rules apply as in hasOffer: the match is case-sensitive and null gives "true".
        return moduleName?.contains("plus")?.toString() ?: "true"
    }

    /**
     * Checks if current subscription is in trial period
     */
    fun isTrial(subscription: ActiveSubscription?) : String? {
        // Returns null when there is no subscription, so "is_trial" is sent as null and not as
        // "false".
        return subscription?.isTrial?.toString()
    }

    /**
     * Tracks current user subscription status for analytics
     * Sends multiple tracking parameters about user's subscription state
     */
    fun trackUserStatus(
        activeSubscription: ActiveSubscription?,
        isUserLoggedIn: Boolean
    ) {
        val userStatus = getUserStatus(activeSubscription, isUserLoggedIn)
        val productId = getProductId(activeSubscription)
        val productName = getProductName(activeSubscription)
        val expiryDate = formatExpiryDate(activeSubscription)
        val isTrial = isTrial(activeSubscription)

        // All five params are sent on every call. Without a subscription, everything except
        // user_status is null.
        tracker.onCustomParam("user_status", userStatus)
        tracker.onCustomParam("product_id", productId)
        tracker.onCustomParam("product_name", productName)
        tracker.onCustomParam("subscription_valid_until", expiryDate)
        tracker.onCustomParam("is_trial", isTrial)
    }

    /**
     * Tracks checkout error with detailed error information
     * @param errorCode Google Play billing error code
     */
    fun trackCheckoutError(
        errorCode: Int?,
        metadata: Metadata?,
        moduleName : String?,
        pianoTemplateEvent: PianoTemplateEvent
    ) {
        val errorMessage = getBillingErrorMessage(errorCode)
        val hasOffer = hasOffer(moduleName = moduleName)
        val isPlus = isPlus(moduleName = moduleName)
        // Error events carry no currency field, unlike the close and success events.
        val event = FirebaseTrackingEvent(
            name = EVENT_CHECKOUT_ERROR,
            mutableMapOf(
                "element" to ELEMENT_CHECKOUT,
                "eventLabel" to errorMessage,
                "piano_experience_id" to getExperienceId(pianoTemplateEvent),
                "piano_template_has_offer" to hasOffer,
                "piano_template_id" to getTemplateId(pianoTemplateEvent),
                "piano_template_is_plus" to isPlus,
                "piano_template_variant_id" to getVariantId(pianoTemplateEvent),
                "piano_term_id" to getTermId(pianoTemplateEvent),
                "piano_term_name" to getTermName(pianoTemplateEvent),
                "price" to getPrice(pianoTemplateEvent),
            )
        )
        tracker.onPianoEvent(
            event = event,
            metadata = metadata
        )
    }

    /**
     * Tracks checkout modal close event
     */
    fun trackCheckoutClose(
        metadata: Metadata?,
        moduleName : String?,
        pianoTemplateEvent: PianoTemplateEvent
    ) {
        val hasOffer = hasOffer(moduleName = moduleName)
        val isPlus = isPlus(moduleName = moduleName)
        val event = FirebaseTrackingEvent(
            name = EVENT_CHECKOUT_CLOSE,
            mutableMapOf(
                "currency" to CURRENCY_CHF,
                "element" to ELEMENT_CHECKOUT,
                "element_status" to ELEMENT_STATUS_CLOSE,
                "piano_experience_id" to getExperienceId(pianoTemplateEvent),
                "piano_template_has_offer" to hasOffer,
                "piano_template_id" to getTemplateId(pianoTemplateEvent),
                "piano_template_is_plus" to isPlus,
                "piano_template_variant_id" to getVariantId(pianoTemplateEvent),
                "piano_term_id" to getTermId(pianoTemplateEvent),
                "piano_term_name" to getTermName(pianoTemplateEvent),
                "price" to getPrice(pianoTemplateEvent),
            )
        )
        tracker.onPianoEvent(
            event = event,
            metadata = metadata
        )
    }

    /**
     * Tracks successful checkout completion
     */
    fun trackCheckoutSuccess(
        metadata: Metadata?,
        moduleName : String?,
        pianoTemplateEvent: PianoTemplateEvent,
        pianoTermConversion : String?
    ) {
        val hasOffer = hasOffer(moduleName = moduleName)
        val isPlus = isPlus(moduleName = moduleName)

        // This event alone carries the term conversion ID. A null conversion is sent as an empty
        // string.
        val event = FirebaseTrackingEvent(
            name = EVENT_CHECKOUT_SUCCESS,
            mutableMapOf(
                "currency" to CURRENCY_CHF,
                "element" to ELEMENT_CHECKOUT,
                "piano_experience_id" to getExperienceId(pianoTemplateEvent),
                "piano_template_has_offer" to hasOffer,
                "piano_template_id" to getTemplateId(pianoTemplateEvent),
                "piano_template_is_plus" to isPlus,
                "piano_template_variant_id" to getVariantId(pianoTemplateEvent),
                "piano_term_conversion_id" to getTermConversionId(pianoTermConversion = pianoTermConversion),
                "piano_term_id" to getTermId(pianoTemplateEvent),
                "piano_term_name" to getTermName(pianoTemplateEvent),
                "price" to getPrice(pianoTemplateEvent),
            )
        )
        tracker.onPianoEvent(
            event = event,
            metadata = metadata
        )

        // This is the only event followed by a checkout-completed call. An unmatched term gives
        // planType "undefined", and a null metadata gives a null address.
        tracker.onCheckoutCompleted(
            checkoutVariant = getSubscriptionPeriod(pianoTemplateEvent = pianoTemplateEvent),
            contextId = metadata?.contextId
        )
    }

    /**
     * Tracks purchase success with detailed purchase information
    */
    fun trackPurchaseSuccess(
        metadata: Metadata?,
        moduleName : String?,
        pianoTemplateEvent: PianoTemplateEvent
    ) {
        val hasOffer = hasOffer(moduleName = moduleName)
        val isPlus = isPlus(moduleName = moduleName)
        val event = FirebaseTrackingEvent(
            name = EVENT_PURCHASE_SUCCESS,
            mutableMapOf(
                "currency" to CURRENCY_CHF,
                "element" to ELEMENT_CHECKOUT,
                "piano_experience_id" to getExperienceId(pianoTemplateEvent),
                "piano_template_has_offer" to hasOffer,
                "piano_template_id" to getTemplateId(pianoTemplateEvent),
                "piano_template_is_plus" to isPlus,
                "piano_template_variant_id" to getVariantId(pianoTemplateEvent),
                "piano_term_id" to getTermId(pianoTemplateEvent),
                "piano_term_name" to getTermName(pianoTemplateEvent),
                "price" to getPrice(pianoTemplateEvent)
            )
        )
        tracker.onPianoEvent(
            event = event,
            metadata = metadata
        )
    }

    /**
     * Tracks checkout start event with piano template information
     */
    fun trackStartCheckout(
        metadata: Metadata?,
        moduleName : String?,
        pianoTemplateEvent: PianoTemplateEvent
    ) {
        val hasOffer = hasOffer(moduleName = moduleName)
        val isPlus = isPlus(moduleName = moduleName)
        // The start event carries neither price nor currency.
        val event = FirebaseTrackingEvent(
            name = EVENT_START_CHECKOUT,
            mutableMapOf(
                "element" to ELEMENT_CHECKOUT,
                "piano_experience_id" to getExperienceId(pianoTemplateEvent),
                "piano_template_has_offer" to hasOffer,
                "piano_template_id" to getTemplateId(pianoTemplateEvent),
                "piano_template_is_plus" to isPlus,
                "piano_template_variant_id" to getVariantId(pianoTemplateEvent),
                "piano_term_id" to getTermId(pianoTemplateEvent),
                "piano_term_name" to getTermName(pianoTemplateEvent),
            )
        )
        tracker.onPianoEvent(
            event = event,
            metadata = metadata
        )
    }
}
