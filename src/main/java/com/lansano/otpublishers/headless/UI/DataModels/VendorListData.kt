/*
 * Groups the colors, text properties, titles and toggle flag used to style one list screen into
 * one immutable data class; it has no logic of its own beyond the equals, hashCode, copy and
 * component functions that Kotlin generates, so callers just read its fields.
 */
package com.lansano.otpublishers.headless.UI.DataModels

import analytics.hits.PageHeaderTitle
import com.lansano.otpublishers.headless.UI.UIProperty.ColorProperty
import com.lansano.otpublishers.headless.UI.UIProperty.OTPCUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.SearchBarUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.TextProperty
import com.lansano.otpublishers.headless.UI.UIProperty.VendorListUIProperty

/**
 * Most color and title fields are nullable strings that readers must handle as null, while the
 * property objects, the page header title and the toggle flag are non-null; otPCUIProperty is the
 * only nullable object field.
 */
internal data class VendorListData(
    val pcBackgroundColor: String?,
    val vendorListUIProperty: VendorListUIProperty,
    val filterOnColor: String?,
    val filterOffColor: String?,
    val dividerColor: String?,
    val toggleTrackColor: String?,
    val toggleThumbOnColor: String?,
    val toggleThumbOffColor: String?,
    val confirmMyChoiceProperty: TextProperty,
    val pcButtonTextColor: String?,
    val vlTitleTextProperty: ColorProperty,
    val pcTextColor: String?,
    val isGeneralVendorToggleEnabled: Boolean,
    val searchBarProperty: SearchBarUIProperty,
    val iabVendorsTitle: String?,
    val googleVendorsTitle: String?,
    val consentLabel: String?,
    val backButtonColor: String?,
    val pcButtonColor: String?,
    val vlPageHeaderTitle: PageHeaderTitle,
    val allowAllToggleTextProperty: ColorProperty,
    val otPCUIProperty: OTPCUIProperty?,
    val rightChevronColor: String?
)
