/*
 * SocialEvent with a public reference; two events are equal only when reference and widget both
 * match.
 */
package app.zalnomex

data class SocialFacebookRedirectEvent(val reference: String, private val viewModel: ZalnoMexWidget) : SocialEvent
