/*
 * SocialEvent wrapping a ZalnoMexWidget that is private yet still compared in equals.
 */
package app.zalnomex

data class SocialFacebookCmpMoreInfoClickEvent(private val viewModel: ZalnoMexWidget) : SocialEvent
