/*
 * SocialEvent whose private ZalnoMexWidget still takes part in equals, hashCode and toString.
 */
package app.zalnomex

data class SocialFacebookAcceptAllCookiesClickEvent(private val viewModel: ZalnoMexWidget) : SocialEvent
