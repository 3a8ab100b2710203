/*
 * Holds the SDK, a preference store and a live consent data model for the headless UI, and builds
 * itself through a nested factory. getTitle and getSubtitle read the model's current value, so
 * both return null until a value has been set. The factory chooses the preference store. It uses
 * the default private preference file, or, when profile sync is enabled, a profile-specific
 * OTPreferences keyed by the active profile id read from that same file.
 */
package com.lansano.otpublishers.headless.UI.viewmodel

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lansano.otpublishers.headless.Internal.Preferences.OTPreferences
import com.lansano.otpublishers.headless.Internal.profile.OTUserPrefsNameHelper
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.DataModels.ConsentDataModel

class SdkViewModel(application: Application, val sdk: OTPublishersHeadlessSDK, val sharedPreferences: SharedPreferences) : AndroidViewModel(application) {

    val mutableData = MutableLiveData<ConsentDataModel>()
    val data: LiveData<ConsentDataModel>
        get() = mutableData

    // Uses the UI property text when it is set and not empty, otherwise the data model's own title.
    fun getTitle(): String? =
        mutableData.value?.uiProperty?.titleProperty?.text?.takeUnless { it.isEmpty() }
            ?: mutableData.value?.title

    // Uses the UI property text when it is set and not empty, otherwise the data model's own subtitle.
    fun getSubtitle(): String? =
        mutableData.value?.uiProperty?.subtitleProperty?.text?.takeUnless { it.isEmpty() }
            ?: mutableData.value?.subtitle

    /**
     * headlessSdk may be null, and then create builds a new SDK from the application; create
     * ignores modelClass.
     */
    class ViewModelFactory(val application: Application, val headlessSdk: OTPublishersHeadlessSDK?) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            var sharedPreferences: SharedPreferences =
                application.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE)
            var isProfileSyncEnabled = false
            // Profile-specific preferences replace the default ones when profiles are enabled.
            val otPreferences =
                if (OTUserPrefsNameHelper(application).isProfileSyncEnabled()) {
                    // The active profile id is read from the default preference file and is an
                    // empty string when none was stored.
                    val profileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                    val preferences = OTPreferences(application, sharedPreferences, profileId)
                    isProfileSyncEnabled = true
                    preferences
                } else {
                    null
                }

            if (isProfileSyncEnabled) {
                // otPreferences is non-null whenever this flag is true, and as an OTPreferences it
                // is also a SharedPreferences, so it can replace the default store.
                sharedPreferences = otPreferences!!
            }

            return SdkViewModel(application, headlessSdk ?: OTPublishersHeadlessSDK(application), sharedPreferences) as T
        }
    }
}
