package app.ui.filter

/**
 * Root of the actions WebViewConsentController sends to the consent-aware web view.
 */
sealed interface ConsentAction
