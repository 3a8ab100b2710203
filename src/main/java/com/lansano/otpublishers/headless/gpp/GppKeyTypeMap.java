/*
 * Keeps a table of GPP preference keys, each tagged as int or string, and uses it to copy those
 * values between PreferenceStorage and a JSONObject. The constructor fills the table once, and a
 * helper setting decides which of two TCF EU key names is listed. Export copies only keys present
 * in storage, and exportAndClear also removes every listed key. Import writes back only keys
 * present in the JSON. saveGppData writes the header values, and removeTcfEu2Entries deletes the
 * TCFEU2 group.
 */
package com.lansano.otpublishers.headless.gpp;

import android.content.Context;

import com.lansano.otpublishers.headless.Internal.CommonUtils;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Internal.Preferences.OTPreferenceHelper;
import com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStorage;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class GppKeyTypeMap {
    /**
     * These type tags are the map's values. The copy loops act only on these two tags, so a key
     * with any other tag is never copied.
     */
    public static final Integer INT_TYPE = 10;
    public static final Integer STRING_TYPE = 30;
    /**
     * These are aliases that refer to the same Integer objects as INT_TYPE and STRING_TYPE.
     */
    public static final Integer TYPE_INT = INT_TYPE;
    public static final Integer TYPE_STRING = STRING_TYPE;
    public final Context context;
    public final HashMap<String, Integer> keyTypes = new HashMap<>();
    /**
     * keyTypeMap is the same map instance as keyTypes, not a copy, so a change made through either
     * name shows in both.
     */
    public final HashMap<String, Integer> keyTypeMap = keyTypes;
    public final PreferenceStorage preferences;

    public GppKeyTypeMap(Context context) {
        this.preferences = new PreferenceStorage(context);
        this.context = context;
        // This call comes after context is assigned because populateKeyTypes builds an
        // OTPreferenceHelper from it.
        populateKeyTypes();
    }

    /**
     * Writes each listed key found in storage into the JSON under the same name, then removes it
     * from storage. Keys absent from storage are left out of the JSON instead of being written
     * with a fallback value.
     */
    public final void exportAndClear(JSONObject jSONObject) throws JSONException {
        HashMap<String, Integer> hashMap = this.keyTypes;
        for (String str : hashMap.keySet()) {
            if (!CommonUtils.isNullOrEmpty(str)) {
                Integer num = hashMap.get(str);
                boolean equals = INT_TYPE.equals(num);
                PreferenceStorage preferenceStorage = this.preferences;
                if (equals && preferenceStorage.sharedPreferences.contains(str)) {
                    jSONObject.put(str, preferenceStorage.getInt(str));
                }
                if (STRING_TYPE.equals(num) && preferenceStorage.sharedPreferences.contains(str)) {
                    jSONObject.put(str, preferenceStorage.getString(str));
                }
                // Removal is requested for every non-empty listed key, including keys never stored
                // and keys with an unrecognized tag, not only the exported ones.
                preferenceStorage.remove(str);
            }
        }
    }

    /**
     * Does the same copy as exportAndClear but leaves storage unchanged.
     */
    public final void exportToJson(JSONObject jSONObject) throws JSONException {
        HashMap<String, Integer> hashMap = this.keyTypes;
        for (String str : hashMap.keySet()) {
            if (!CommonUtils.isNullOrEmpty(str)) {
                Integer num = hashMap.get(str);
                boolean equals = INT_TYPE.equals(num);
                PreferenceStorage preferenceStorage = this.preferences;
                if (equals && preferenceStorage.sharedPreferences.contains(str)) {
                    jSONObject.put(str, preferenceStorage.getInt(str));
                }
                if (STRING_TYPE.equals(num) && preferenceStorage.sharedPreferences.contains(str)) {
                    jSONObject.put(str, preferenceStorage.getString(str));
                }
            }
        }
    }

    /**
     * Each listed key present in the JSON is saved with the type from the table. The opt calls
     * coerce mismatched values, so "5" under an int key is saved as 5. A key absent from the JSON
     * keeps its stored value.
     */
    public final void importFromJson(JSONObject jSONObject) {
        HashMap<String, Integer> hashMap = this.keyTypes;
        for (String str : hashMap.keySet()) {
            if (!CommonUtils.isNullOrEmpty(str)) {
                Integer num = hashMap.get(str);
                boolean has = jSONObject.has(str);
                PreferenceStorage preferenceStorage = this.preferences;
                if (has && INT_TYPE.equals(num)) {
                    // saveInt takes the value first and the key second, the reverse order of
                    // saveString.
                    preferenceStorage.saveInt(jSONObject.optInt(str), str);
                }
                if (jSONObject.has(str) && STRING_TYPE.equals(num)) {
                    preferenceStorage.saveString(str, jSONObject.optString(str));
                }
            }
        }
    }

    public final void removeTcfEu2Entries() {
        HashMap<String, Integer> hashMap = this.keyTypes;
        // Refills the table when it is empty, so the prefix scan below has keys to match.
        if (hashMap.isEmpty()) {
            populateKeyTypes();
        }
        if (hashMap.keySet().isEmpty()) {
            return;
        }
        for (String str : hashMap.keySet()) {
            // Only table keys carrying the TCFEU2 prefix are removed. Stored keys that are not in
            // the table stay, such as whichever UseNonStandard name was not chosen when the table
            // was filled.
            if (!CommonUtils.isNullOrEmpty(str) && str.startsWith("IABGPP_TCFEU2_")) {
                this.preferences.remove(str);
            }
        }
    }

    /**
     * gppString is stored as the GPP string, sectionIds as the section IDs and gppSid as the current region's
     * section ID. The version is always 1.
     */
    public final void saveGppData(String gppString, String sectionIds, String gppSid) {
        OTLogger.log(3, "GppDataStorage", "Saving Gpp data to default Shared Preferences");
        OTLogger.log(3, "OneTrust", "Gpp string: " + gppString);
        PreferenceStorage preferenceStorage = this.preferences;
        // These four keys match the header entries in the table, so later exports and clears
        // include them.
        preferenceStorage.saveString("IABGPP_HDR_GppString", gppString);
        OTLogger.log(3, "GppDataStorage", "Gpp version: 1");
        preferenceStorage.saveInt(1, "IABGPP_HDR_Version");
        OTLogger.log(3, "GppDataStorage", "Gpp Section Ids: " + sectionIds);
        preferenceStorage.saveString("IABGPP_HDR_Sections", sectionIds);
        OTLogger.log(3, "GppDataStorage", "Gpp current region section id: " + gppSid);
        preferenceStorage.saveString("IABGPP_GppSID", gppSid);
    }

    /**
     * Because it uses put, calling this again overwrites tags rather than adding duplicates. It
     * also re-reads the helper setting, so if that setting changed, both UseNonStandard names end
     * up in the table.
     */
    public final void populateKeyTypes() {
        HashMap<String, Integer> hashMap = this.keyTypes;
        hashMap.put("IABGPP_HDR_GppString", STRING_TYPE);
        hashMap.put("IABGPP_HDR_Version", INT_TYPE);
        hashMap.put("IABGPP_HDR_Sections", STRING_TYPE);
        hashMap.put("IABGPP_GppSID", STRING_TYPE);
        hashMap.put("IABGPP_2_String", STRING_TYPE);
        hashMap.put("IABGPP_6_String", STRING_TYPE);
        hashMap.put("IABGPP_7_String", STRING_TYPE);
        hashMap.put("IABGPP_8_String", STRING_TYPE);
        hashMap.put("IABGPP_9_String", STRING_TYPE);
        hashMap.put("IABGPP_10_String", STRING_TYPE);
        hashMap.put("IABGPP_12_String", STRING_TYPE);
        hashMap.put("IABGPP_11_String", STRING_TYPE);
        hashMap.put("IABGPP_TCFEU2_CmpSdkID", INT_TYPE);
        hashMap.put("IABGPP_TCFEU2_CmpSdkVersion", INT_TYPE);
        hashMap.put("IABGPP_TCFEU2_PolicyVersion", INT_TYPE);
        hashMap.put("IABGPP_TCFEU2_gdprApplies", INT_TYPE);
        hashMap.put("IABGPP_TCFEU2_PublisherCC", STRING_TYPE);
        hashMap.put("IABGPP_TCFEU2_PurposeOneTreatment", INT_TYPE);
        // Only one of the two UseNonStandard names is registered, chosen by usesNonStandardTexts
        // when the table is filled. The other name is never exported, imported or cleared through
        // this table.
        hashMap.put(new OTPreferenceHelper(this.context).usesNonStandardTexts() ? "IABGPP_TCFEU2_UseNonStandardTexts" : "IABGPP_TCFEU2_UseNonStandardStacks", INT_TYPE);
        hashMap.put("IABGPP_TCFEU2_VendorConsents", STRING_TYPE);
        hashMap.put("IABGPP_TCFEU2_VendorLegitimateInterests", STRING_TYPE);
        hashMap.put("IABGPP_TCFEU2_PurposeConsents", STRING_TYPE);
        hashMap.put("IABGPP_TCFEU2_PurposeLegitimateInterests", STRING_TYPE);
        hashMap.put("IABGPP_TCFEU2_SpecialFeaturesOptIns", STRING_TYPE);
        hashMap.put("IABGPP_TCFEU2_PublisherRestrictions", STRING_TYPE);
        hashMap.put("IABGPP_TCFEU2_PublisherConsent", STRING_TYPE);
        hashMap.put("IABGPP_TCFEU2_PublisherLegitimateInterests", STRING_TYPE);
        hashMap.put("IABGPP_TCFEU2_PublisherCustomPurposesConsents", STRING_TYPE);
        hashMap.put("IABGPP_TCFEU2_PublisherCustomPurposesLegitimateInterests", STRING_TYPE);
        hashMap.put("IABGPP_TCFEU2_PublisherRestrictions1", STRING_TYPE);
        hashMap.put("IABGPP_TCFEU2_PublisherRestrictions2", STRING_TYPE);
        hashMap.put("IABGPP_TCFEU2_PublisherRestrictions3", STRING_TYPE);
        hashMap.put("IABGPP_TCFEU2_PublisherRestrictions4", STRING_TYPE);
        hashMap.put("IABGPP_TCFEU2_PublisherRestrictions5", STRING_TYPE);
        hashMap.put("IABGPP_TCFEU2_PublisherRestrictions6", STRING_TYPE);
        hashMap.put("IABGPP_TCFEU2_PublisherRestrictions7", STRING_TYPE);
        hashMap.put("IABGPP_TCFEU2_PublisherRestrictions8", STRING_TYPE);
        hashMap.put("IABGPP_TCFEU2_PublisherRestrictions9", STRING_TYPE);
        hashMap.put("IABGPP_TCFEU2_PublisherRestrictions10", STRING_TYPE);
        hashMap.put("IABGPP_TCFEU2_PublisherRestrictions11", STRING_TYPE);
        hashMap.put("IABGPP_USP1_Version", INT_TYPE);
        hashMap.put("IABGPP_USP1_Notice", STRING_TYPE);
        hashMap.put("IABGPP_USP1_OptOut", STRING_TYPE);
        hashMap.put("IABGPP_USP1_LSPACovered", STRING_TYPE);
    }
}
