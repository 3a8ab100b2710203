/*
 * Moves consent data between the app's default shared preferences and a per-profile preferences
 * file. backupDefaultPreferences copies from the default file into the file for a profile ID,
 * optionally removing the copied keys from the default file. restoreDefaultPreferences copies back
 * the other way without removing anything. Both go through copyConsentPreferences, which handles a
 * fixed list of IABTCF keys, the US privacy string, and keys listed by GppKeyTypeMap, the last
 * through migrateMappedPreferences; writes only take effect when the calling method applies the
 * editors.
 */
package com.lansano.otpublishers.headless.Internal.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;


import com.lansano.otpublishers.headless.Internal.CommonUtils;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.gpp.GppKeyTypeMap;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public final class DefaultSharedPrefsBackup {
    /**
     * Used to open both the default and the per-profile preference files, and to build
     * GppKeyTypeMap.
     */
    public final Context context;

    public DefaultSharedPrefsBackup(Context context) {
        this.context = context;
    }

    /**
     * Reads each listed key from sp and, only if present, writes it with the same type into
     * spEditori; when spEditord is non-null, the same key is also queued for removal there, which
     * turns the copy into a move. Absent keys are left alone on both sides, so a key missing from
     * sp never erases an existing value in the target. Nothing is applied here, because the caller
     * owns both editors and decides when to apply them.
     */
    public final void copyConsentPreferences(SharedPreferences sp, SharedPreferences.Editor spEditori,
                                             SharedPreferences.Editor spEditord, boolean copyTcfData, boolean copyUspData, boolean migrateMapped, boolean copyGppTcfEu2) {
        if (copyTcfData) {
            String key = "IABTCF_CmpSdkID";
            if (sp.contains(key)) {
                // The -1 default is never returned because contains was checked first; getInt
                // throws ClassCastException if the stored value is not an int, so each key must be
                // read with the type it was written with.
                spEditori.putInt(key, sp.getInt(key, -1));
                if (spEditord != null) {
                    spEditord.remove(key);
                }
            }
            String key1 = "IABTCF_CmpSdkVersion";
            if (sp.contains(key1)) {
                spEditori.putInt(key1, sp.getInt(key1, -1));
                if (spEditord != null) {
                    spEditord.remove(key1);
                }
            }
            String key2 = "IABTCF_PolicyVersion";
            if (sp.contains(key2)) {
                spEditori.putInt(key2, sp.getInt(key2, -1));
                if (spEditord != null) {
                    spEditord.remove(key2);
                }
            }
            String key3 = "IABTCF_gdprApplies";
            if (sp.contains(key3)) {
                spEditori.putInt(key3, sp.getInt(key3, -1));
                if (spEditord != null) {
                    spEditord.remove(key3);
                }
            }
            String key4 = "IABTCF_PurposeOneTreatment";
            if (sp.contains(key4)) {
                spEditori.putInt(key4, sp.getInt(key4, -1));
                if (spEditord != null) {
                    spEditord.remove(key4);
                }
            }
            String key5 = "IABTCF_PublisherCC";
            if (sp.contains(key5)) {
                spEditori.putString(key5, sp.getString(key5, ""));
                if (spEditord != null) {
                    spEditord.remove(key5);
                }
            }

            String key21 = "IABTCF_PublisherCC";
            if (sp.contains(key21)) {
                spEditori.putString(key21, sp.getString(key21, ""));
                if (spEditord != null) {
                    spEditord.remove(key21);
                }
            }

            String key6 = "IABTCF_TCString";
            if (sp.contains(key6)) {
                spEditori.putString(key6, sp.getString(key6, ""));
                if (spEditord != null) {
                    spEditord.remove(key6);
                }
            }
            String key7 = "IABTCF_VendorConsents";
            if (sp.contains(key7)) {
                spEditori.putString(key7, sp.getString(key7, ""));
                if (spEditord != null) {
                    spEditord.remove(key7);
                }
            }
            String key8 = "IABTCF_VendorLegitimateInterests";
            if (sp.contains(key8)) {
                spEditori.putString(key8, sp.getString(key8, ""));
                if (spEditord != null) {
                    spEditord.remove(key8);
                }
            }
            String key9 = "IABTCF_PurposeConsents";
            if (sp.contains(key9)) {
                spEditori.putString(key9, sp.getString(key9, ""));
                if (spEditord != null) {
                    spEditord.remove(key9);
                }
            }
            String key10 = "IABTCF_PurposeLegitimateInterests";
            if (sp.contains(key10)) {
                spEditori.putString(key10, sp.getString(key10, ""));
                if (spEditord != null) {
                    spEditord.remove(key10);
                }
            }
            String key11 = "IABTCF_SpecialFeaturesOptIns";
            if (sp.contains(key11)) {
                spEditori.putString(key11, sp.getString(key11, ""));
                if (spEditord != null) {
                    spEditord.remove(key11);
                }
            }
            String key12 = "IABTCF_PublisherConsent";
            if (sp.contains(key12)) {
                spEditori.putString(key12, sp.getString(key12, ""));
                if (spEditord != null) {
                    spEditord.remove(key12);
                }
            }
            String key13 = "IABTCF_PublisherLegitimateInterests";
            if (sp.contains(key13)) {
                spEditori.putString(key13, sp.getString(key13, ""));
                if (spEditord != null) {
                    spEditord.remove(key13);
                }
            }
            String key14 = "IABTCF_PublisherCustomPurposesConsents";
            if (sp.contains(key14)) {
                spEditori.putString(key14, sp.getString(key14, ""));
                if (spEditord != null) {
                    spEditord.remove(key14);
                }
            }
            String key15 = "IABTCF_PublisherCustomPurposesLegitimateInterests";
            if (sp.contains(key15)) {
                spEditori.putString(key15, sp.getString(key15, ""));
                if (spEditord != null) {
                    spEditord.remove(key15);
                }
            }
            String key16 = "IABTCF_AddtlConsent";
            if (sp.contains(key16)) {
                spEditori.putString(key16, sp.getString(key16, ""));
                if (spEditord != null) {
                    spEditord.remove(key16);
                }
            }

            // Builds IABTCF_PublisherRestrictions1 through IABTCF_PublisherRestrictions11; for
            // example i = 3 gives IABTCF_PublisherRestrictions3, and numbers outside 1..11 are not
            // copied.
            for (int i = 1; i <= 11; i++) {
                String stringBuilder = "IABTCF_PublisherRestrictions" + String.valueOf(i);
                if (sp.contains(stringBuilder)) {
                    spEditori.putString(stringBuilder, sp.getString(stringBuilder, ""));
                    if (spEditord != null) {
                        spEditord.remove(stringBuilder);
                    }
                }
            }
            String key17 = "IABTCF_UseNonStandardStacks";
            if (sp.contains(key17)) {
                spEditori.putInt(key17, sp.getInt(key17, -1));
                if (spEditord != null) {
                    spEditord.remove(key17);
                }
            }
            String key18 = "IABTCF_UseNonStandardTexts";
            if (sp.contains(key18)) {
                spEditori.putInt(key18, sp.getInt(key18, -1));
                if (spEditord != null) {
                    spEditord.remove(key18);
                }
            }
        }
        // The US privacy string has its own flag, so it can be moved with or without the TCF keys.
        if (copyUspData) {
            String key19 = "IABUSPrivacy_String";
            if (sp.contains(key19)) {
                spEditori.putString(key19, sp.getString(key19, ""));
                if (spEditord != null) {
                    spEditord.remove(key19);
                }
            }
        }

        // The two GPP modes are exclusive: when migrateMapped is true, copyGppTcfEu2 is ignored
        // and every mapped key is moved, including removal through spEditord.
        if (migrateMapped) {
            migrateMappedPreferences(sp, spEditori, spEditord);

        } else if (copyGppTcfEu2) {

            // A new GppKeyTypeMap is built from the context on each call, and its keyTypeMap
            // supplies each key with the type it is stored as.
            GppKeyTypeMap gppKeyTypeMap = new GppKeyTypeMap(context);
            HashMap keyTypeMap = gppKeyTypeMap.keyTypeMap;

            // An empty map ends the method; since this branch comes last, nothing else is skipped
            // by returning.
            if (keyTypeMap.keySet().isEmpty())
                return;

            // Only the GPP TCF EU v2 keys are copied here, without clearing the source
            for (String key : (Set<String>) keyTypeMap.keySet()) {

                if (CommonUtils.isNullOrEmpty(key))
                    continue;

                // The prefix filter keeps only keys starting with IABGPP_TCFEU2_; a key named
                // IABGPP_TCFEU2_A passes, while one named IABGPP_A is skipped.
                if (CommonUtils.isNullOrEmpty(key) || !key.startsWith("IABGPP_TCFEU2_"))
                    continue;

                // Keys whose mapped type is missing or is neither TYPE_INT nor TYPE_STRING fall
                // through both branches and are not copied.
                Integer type = (Integer) keyTypeMap.get(key);
                if (Objects.equals(type, GppKeyTypeMap.TYPE_INT)) {
                    if (sp.contains(key)) {
                        spEditori.putInt(key, sp.getInt(key, -1));
                    }
                } else if (Objects.equals(type, GppKeyTypeMap.TYPE_STRING)) {
                    if (sp.contains(key)) {
                        spEditori.putString(key, sp.getString(key, ""));
                    }
                }
            }
        }
    }

    /**
     * Moves every non-empty key listed in GppKeyTypeMap, whatever its prefix, from sp to spEditori
     * using the mapped type. Its removal is queued in spEditord when that editor is non-null. Only
     * keys present in sp are touched, and keys with an unknown type are skipped.
     */
    public final void migrateMappedPreferences(SharedPreferences sp, SharedPreferences.Editor spEditori, SharedPreferences.Editor spEditord) {
        Context context = this.context;

        GppKeyTypeMap gppKeyTypeMap = new GppKeyTypeMap(context);
        HashMap keyTypeMap = gppKeyTypeMap.keyTypeMap;

        if (keyTypeMap.keySet().isEmpty()) return;

        for (String key : (Set<String>) keyTypeMap.keySet()) {

            // Null or empty keys in the map are skipped instead of being used as preference names.
            if (CommonUtils.isNullOrEmpty(key)) continue;

            Integer type = (Integer) keyTypeMap.get(key);
            if (Objects.equals(type, GppKeyTypeMap.TYPE_INT)) {
                if (sp.contains(key)) {
                    spEditori.putInt(key, sp.getInt(key, -1));
                    if (spEditord != null) {
                        spEditord.remove(key);
                    }
                }
            } else if (Objects.equals(type, GppKeyTypeMap.TYPE_STRING)) {
                if (sp.contains(key)) {
                    spEditori.putString(key, sp.getString(key, ""));
                    if (spEditord != null) {
                        spEditord.remove(key);
                    }
                }
            }
        }
    }

    /**
     * Restores the data saved for the current user profile ID into the default shared preferences.
     *
     * @param currentActiveProfileId current user Profile ID
     * @param backupTcfData          true if the restore needs to be performed.
     * @param backupUsPcData         true if usp string needs to be restored.
     * @param migrateMappedPrefs     true if the mapped GPP keys need to be restored.
     */

    public final void restoreDefaultPreferences(String currentActiveProfileId,
                                                boolean backupTcfData, boolean backupUsPcData, boolean migrateMappedPrefs) {

        // Nothing happens unless backupTcfData is true; in that case the TCF keys are always
        // restored, and the other flags only add the US privacy string and the mapped keys.
        if (backupTcfData) {
            OTLogger.log(Log.DEBUG, "DefaultSPHelper",
                    "Restore of default shared preference data, profile id = " + currentActiveProfileId);
            SharedPreferences oldDefaultSharedPreferences = PreferenceManager.
                    getDefaultSharedPreferences(context);
            SharedPreferences.Editor spEditor;
            // The file name is the fixed prefix plus a suffix derived from the profile ID
            // lowercased with Locale.US, so ABC and abc both reach getPrefsNameSuffix as abc in
            // any device locale. currentActiveProfileId must be non-null here, because it is
            // lowercased without a check.
            SharedPreferences prefs = this.context.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference.OTT_USER_"
                            + new OTUserPrefsNameHelper(context).getPrefsNameSuffix(currentActiveProfileId.toLowerCase(Locale.US)),
                    Context.MODE_PRIVATE);
            spEditor = oldDefaultSharedPreferences.edit();
            // A null removal editor means the profile file is only read and never changed, and the
            // final false disables the GPP TCF EU v2 copy during restore.
            copyConsentPreferences(prefs, spEditor, null, true, backupUsPcData, migrateMappedPrefs, false);
            if (migrateMappedPrefs)
                migrateMappedPreferences(prefs, spEditor, null);
            // apply publishes all queued puts to the default preferences at once and writes them
            // to disk asynchronously.
            spEditor.apply();
        }
    }

    /**
     * Copies the data on the default shared preferences into the preferences of the given profile.
     *
     * @param currentActiveProfileId current user Profile ID
     * @param backupData             true if data needs to be backed up
     * @param clearDefaultSpData     true if cleanup needs to be performed
     * @param backupTcfData          true if tcf data needs to be backed up.
     * @param backupUsPcData         true if usp string needs to be backed up.
     */
    public final void backupDefaultPreferences(String currentActiveProfileId, boolean backupData,
                                               boolean clearDefaultSpData, boolean backupTcfData, boolean backupUsPcData, boolean migrateMappedPrefs, boolean migrateIABTCF_EU_V2) {

        // Both null and empty IDs stop the backup before any file is opened, so nothing is copied
        // or cleared.
        if (currentActiveProfileId == null
                || CommonUtils.isNullOrEmpty(currentActiveProfileId)) {
            OTLogger.log(Log.DEBUG, "DefaultSPHelper",
                    "backupData called with empty currentActiveProfileId, back up failed.");
            return;
        }

        // backupData gates all the work below; when it is false the call only performs the ID
        // check.
        if (backupData) {
            OTLogger.log(Log.DEBUG, "DefaultSPHelper",
                    "Taking backup of default shared preference data, profile id = "
                            + currentActiveProfileId);
            OTLogger.log(Log.DEBUG, "DefaultSPHelper",
                    "Clearing default shared preference keys after the back up "
                            + "completes. Flag = " + clearDefaultSpData);
            SharedPreferences oldDefaultSharedPreferences = PreferenceManager.
                    getDefaultSharedPreferences(context);

            // The target editor belongs to the per-profile file, named the same way as in
            // restoreDefaultPreferences, so a later restore with the same ID reads what is written
            // here.
            SharedPreferences.Editor spEditor = context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OTT_USER_"
                    + new OTUserPrefsNameHelper(context).getPrefsNameSuffix(
                    currentActiveProfileId.toLowerCase(Locale.US)), Context.MODE_PRIVATE).edit();
            SharedPreferences.Editor spEditor_default;
            // The default file gets a second editor only when clearing is requested; passing null
            // makes copyConsentPreferences copy without removing.
            if (clearDefaultSpData) {
                spEditor_default = oldDefaultSharedPreferences.edit();
            } else {
                spEditor_default = null;
            }

            copyConsentPreferences(oldDefaultSharedPreferences, spEditor, spEditor_default, backupTcfData,
                    backupUsPcData, migrateMappedPrefs, migrateIABTCF_EU_V2);
            // The profile editor is applied before the default editor, so the copies are published
            // before the source keys are removed; both apply calls write to disk asynchronously.
            spEditor.apply();
            if (spEditor_default != null) spEditor_default.apply();

        }

    }
}
