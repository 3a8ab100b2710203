/*
 * Holds a consent status for each consent type together with an integer source code, and converts
 * it to and from booleans, Bundle strings and compact status strings. Most logic walks only the
 * two types of ConsentTypeGroup.STORAGE, in that group's order. The same order fixes the character
 * positions after the two-character header in the digit and symbol strings. Instances are combined
 * with mergeWith and withFallback, which each build a fresh map. They are compared by their
 * storage statuses and source. isSourceAtLeast and sourceName interpret the source codes.
 */
package app.analytics.internal;

import android.os.Bundle;

import java.util.EnumMap;

public final class ConsentStatusSettings {
    /**
     * Origin code of these settings; sourceName labels the known values, and isSourceAtLeast ranks
     * lower numbers above higher ones.
     */
    public final int source;
    /**
     * A type can be absent from the map or present as UNINITIALIZED, and readers treat the two
     * cases differently.
     */
    public final EnumMap<ConsentType, ConsentStatus> statuses = new EnumMap(ConsentType.class);

    /**
     * Both storage types UNINITIALIZED with source 100, which sourceName reports as UNKNOWN.
     */
    public static final ConsentStatusSettings DEFAULT = new ConsentStatusSettings(null, null, 100);

    /**
     * Each key is the Bundle key that fromBundle reads and the label that toString prints.
     */
    public enum ConsentType {
        AD_STORAGE("ad_storage"),
        ANALYTICS_STORAGE("analytics_storage"),
        AD_USER_DATA("ad_user_data"),
        AD_PERSONALIZATION("ad_personalization");

        public final String key;

        private ConsentType(String key) {
            this.key = key;
        }
    }

    /**
     * Copies the entries into this instance's own map, so later changes to the passed map do not
     * reach it.
     */
    public ConsentStatusSettings(EnumMap<ConsentType, ConsentStatus> enumMap, int source) {
        this.statuses.putAll(enumMap);
        this.source = source;
    }

    /**
     * Sets only the two storage types, and a null argument becomes UNINITIALIZED; every other type
     * stays absent.
     */
    public ConsentStatusSettings(Boolean adStorage, Boolean analyticsStorage, int source) {
        this.statuses.put(ConsentType.AD_STORAGE, statusFromBoolean(adStorage));
        this.statuses.put(ConsentType.ANALYTICS_STORAGE, statusFromBoolean(analyticsStorage));
        this.source = source;
    }

    public final boolean isAdStorageAllowed() {
        return isAllowed(ConsentType.AD_STORAGE);
    }

    public final boolean isAnalyticsStorageAllowed() {
        return isAllowed(ConsentType.ANALYTICS_STORAGE);
    }

    /**
     * GRANTED and POLICY both give TRUE, DENIED gives FALSE, and an absent or UNINITIALIZED status
     * gives null.
     */
    public final Boolean getAdStorageValue() {
        ConsentStatus consentStatus = this.statuses.get(ConsentType.AD_STORAGE);
        if (consentStatus == null) {
            return null;
        }
        switch (consentStatus) {
            case GRANTED:
            case POLICY:
                return Boolean.TRUE;
            case DENIED:
                return Boolean.FALSE;
            default:
                return null;
        }
    }

    /**
     * Same mapping as getAdStorageValue, applied to analytics storage.
     */
    public final Boolean getAnalyticsStorageValue() {
        ConsentStatus consentStatus = this.statuses.get(ConsentType.ANALYTICS_STORAGE);
        if (consentStatus == null) {
            return null;
        }
        switch (consentStatus) {
            case GRANTED:
            case POLICY:
                return Boolean.TRUE;
            case DENIED:
                return Boolean.FALSE;
            default:
                return null;
        }
    }

    /**
     * True as soon as any stored status differs from UNINITIALIZED; an empty map gives false.
     */
    public final boolean isInitialized() {
        for (ConsentStatus consentStatus : this.statuses.values()) {
            if (consentStatus != ConsentStatus.UNINITIALIZED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only an exact "granted" or "denied" is recognised; any other or missing value becomes
     * UNINITIALIZED. A null bundle gives both types UNINITIALIZED with the given source.
     */
    public static ConsentStatusSettings fromBundle(int source, Bundle bundle) {
        if (bundle == null) {
            return new ConsentStatusSettings(null, null, source);
        }
        EnumMap enumMap = new EnumMap(ConsentType.class);
        for (ConsentType consentType : ConsentTypeGroup.STORAGE.types) {
            enumMap.put(consentType, statusFromString(bundle.getString(consentType.key)));
        }
        return new ConsentStatusSettings(enumMap, source);
    }

    /**
     * Parses with source 100, reported as UNKNOWN.
     */
    public static ConsentStatusSettings fromDefaultString(String statusString) {
        return fromStatusString(100, statusString);
    }

    public static ConsentStatusSettings fromStatusString(int source, String statusString) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        // A null string parses like an empty one, leaving every storage type UNINITIALIZED.
        if (statusString == null) {
            statusString = "";
        }
        ConsentType[] types = ConsentTypeGroup.STORAGE.getTypes();
        for (int typeIndex = 0; typeIndex < types.length; typeIndex++) {
            ConsentType consentType = types[typeIndex];
            // The first two characters are a header (toDigitString and toSymbolString write "G1")
            // and are skipped. For "G10+", AD_STORAGE reads '0' as DENIED and ANALYTICS_STORAGE
            // reads '+' as POLICY; the bare "G1" leaves both UNINITIALIZED.
            int charIndex = typeIndex + 2;
            if (charIndex < statusString.length()) {
                enumMap.put(consentType, statusFromChar(statusString.charAt(charIndex)));
            } else {
                enumMap.put(consentType, ConsentStatus.UNINITIALIZED);
            }
        }
        return new ConsentStatusSettings(enumMap, source);
    }

    public final boolean isAllowed(ConsentType consentType) {
        // Only an explicit DENIED blocks; an absent, UNINITIALIZED or POLICY status counts as
        // allowed.
        return this.statuses.get(consentType) != ConsentStatus.DENIED;
    }

    /**
     * True if any listed type is DENIED here but not in other, e.g. DENIED here against GRANTED or
     * UNINITIALIZED there; with no types passed it returns false.
     */
    public final boolean hasNewDenial(ConsentStatusSettings other, ConsentType... consentTypes) {
        for (ConsentType consentType : consentTypes) {
            ConsentStatus consentStatus = this.statuses.get(consentType);
            ConsentStatus otherStatus = other.statuses.get(consentType);
            if (consentStatus == ConsentStatus.DENIED && otherStatus != ConsentStatus.DENIED) {
                return true;
            }
        }
        return false;
    }

    // Per type, a set value wins over an unset or policy one, and a denial wins over a grant.
    public final ConsentStatusSettings mergeWith(ConsentStatusSettings other) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        for (ConsentType consentType : ConsentTypeGroup.STORAGE.types) {
            ConsentStatus consentStatus = this.statuses.get(consentType);
            ConsentStatus otherStatus = other.statuses.get(consentType);
            // If one side lacks the type, the other side's value is taken as is; if both lack it,
            // the type is left out of the result.
            if (consentStatus == null) {
                consentStatus = otherStatus;
            } else if (otherStatus != null) {
                if (consentStatus == ConsentStatus.UNINITIALIZED) {
                    consentStatus = otherStatus;
                } else if (otherStatus != ConsentStatus.UNINITIALIZED) {
                    // Example: POLICY here and DENIED in other gives DENIED; GRANTED here and
                    // POLICY in other keeps GRANTED; POLICY on both sides stays POLICY.
                    if (consentStatus == ConsentStatus.POLICY) {
                        consentStatus = otherStatus;
                    } else if (otherStatus != ConsentStatus.POLICY) {
                        if (consentStatus == ConsentStatus.DENIED || otherStatus == ConsentStatus.DENIED) {
                            consentStatus = ConsentStatus.DENIED;
                        } else {
                            consentStatus = ConsentStatus.GRANTED;
                        }
                    }
                }
            }
            if (consentStatus != null) {
                enumMap.put(consentType, consentStatus);
            }
        }
        // The merged result carries source 100 (UNKNOWN) whatever the sources of the two inputs
        // were.
        return new ConsentStatusSettings(enumMap, 100);
    }

    /**
     * Replaces only UNINITIALIZED storage statuses with the fallback's value; POLICY and explicit
     * choices are kept, and a type absent here is not filled. The result keeps this instance's
     * source.
     */
    public final ConsentStatusSettings withFallback(ConsentStatusSettings fallback) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        for (ConsentType consentType : ConsentTypeGroup.STORAGE.types) {
            ConsentStatus consentStatus = this.statuses.get(consentType);
            if (consentStatus == ConsentStatus.UNINITIALIZED) {
                consentStatus = fallback.statuses.get(consentType);
            }
            // When the fallback also lacks the type, the type is dropped from the result rather
            // than stored as null.
            if (consentStatus != null) {
                enumMap.put(consentType, consentStatus);
            }
        }
        return new ConsentStatusSettings(enumMap, this.source);
    }

    @Override
    public final int hashCode() {
        // Seeds the hash from the source, then folds in every stored status in EnumMap key order.
        int hash = this.source * 17;
        for (ConsentStatus status : this.statuses.values()) {
            hash = (hash * 31) + status.hashCode();
        }
        return hash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ConsentStatusSettings)) {
            return false;
        }
        ConsentStatusSettings other = (ConsentStatusSettings) obj;
        // Compares only the storage types, by identity, and then the source; a type absent on both
        // sides counts as equal.
        for (ConsentType consentType : ConsentTypeGroup.STORAGE.types) {
            if (this.statuses.get(consentType) != other.statuses.get(consentType)) {
                return false;
            }
        }
        if (this.source == other.source) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        ConsentStatus consentStatus;
        StringBuilder sb = new StringBuilder("source=");
        // Produces text such as "source=UNKNOWN,ad_storage=...,analytics_storage=...", where an
        // absent status is printed as UNINITIALIZED.
        sb.append(sourceName(this.source));
        for (ConsentType consentType : ConsentTypeGroup.STORAGE.types) {
            sb.append(",");
            sb.append(consentType.key);
            sb.append("=");
            consentStatus = this.statuses.get(consentType);
            if (consentStatus == null) {
                consentStatus = ConsentStatus.UNINITIALIZED;
            }
            sb.append(consentStatus);
        }
        return sb.toString();
    }

    public final String toDigitString() {
        char c;
        // Writes "G1" and then one character per storage type. POLICY is written as '1' like
        // GRANTED, so fromStatusString reads it back as GRANTED. Example: AD_STORAGE DENIED with
        // ANALYTICS_STORAGE absent gives "G10-".
        StringBuilder sb = new StringBuilder("G1");
        for (ConsentType consentType : ConsentTypeGroup.STORAGE.getTypes()) {
            ConsentStatus consentStatus = this.statuses.get(consentType);
            if (consentStatus != null) {
                switch (consentStatus) {
                    case GRANTED:
                    case POLICY:
                        c = '1';
                        break;
                    case DENIED:
                        c = '0';
                        break;
                    default:
                        c = '-';
                        break;
                }
            } else {
                c = '-';
            }
            sb.append(c);
        }
        return sb.toString();
    }

    public final String toSymbolString() {
        // Unlike toDigitString, this keeps POLICY as '+', so fromStatusString restores GRANTED,
        // DENIED and POLICY exactly; absent and UNINITIALIZED both become '-'.
        StringBuilder sb = new StringBuilder("G1");
        for (ConsentType consentType : ConsentTypeGroup.STORAGE.getTypes()) {
            sb.append(toStatusChar(this.statuses.get(consentType)));
        }
        return sb.toString();
    }

    public static ConsentStatus statusFromBoolean(Boolean granted) {
        if (granted == null) {
            return ConsentStatus.UNINITIALIZED;
        }
        if (granted.booleanValue()) {
            return ConsentStatus.GRANTED;
        }
        return ConsentStatus.DENIED;
    }

    /**
     * Matching is exact and case-sensitive, so "Granted" yields UNINITIALIZED.
     */
    public static ConsentStatus statusFromString(String value) {
        if (value == null) {
            return ConsentStatus.UNINITIALIZED;
        }
        if (value.equals("granted")) {
            return ConsentStatus.GRANTED;
        }
        if (value.equals("denied")) {
            return ConsentStatus.DENIED;
        }
        return ConsentStatus.UNINITIALIZED;
    }

    /**
     * Inverse of toStatusChar; '-' and any other unknown character map to UNINITIALIZED.
     */
    public static ConsentStatus statusFromChar(char c) {
        switch (c) {
            case '0':
                return ConsentStatus.DENIED;
            case '1':
                return ConsentStatus.GRANTED;
            case '+':
                return ConsentStatus.POLICY;
            default:
                return ConsentStatus.UNINITIALIZED;
        }
    }

    public static char toStatusChar(ConsentStatus consentStatus) {
        if (consentStatus == null) {
            return '-';
        }
        switch (consentStatus) {
            case GRANTED:
                return '1';
            case DENIED:
                return '0';
            case POLICY:
                return '+';
            default:
                return '-';
        }
    }

    public static boolean isSourceAtLeast(int source, int otherSource) {
        boolean atLeast = true;
        // -20 and -30 rank as equal to each other, and any source ranks equal to itself.
        if ((source == -20 && otherSource == -30) || ((source == -30 && otherSource == -20) || source == otherSource)) {
            return true;
        }
        // Otherwise the result is true only when source is strictly lower: (-10, 90) gives true
        // and (90, -10) gives false.
        if (source >= otherSource) {
            atLeast = false;
        }
        return atLeast;
    }

    public static String sourceName(int source) {
        switch (source) {
            case -30:
                return "TCF";
            case -20:
                return "API";
            case -10:
                return "MANIFEST";
            case 0:
                return "1P_API";
            case 30:
                return "1P_INIT";
            case 90:
                return "REMOTE_CONFIG";
            case 100:
                return "UNKNOWN";
            // Any code not listed above, such as 50, reports OTHER.
            default:
                return "OTHER";
        }
    }
}
