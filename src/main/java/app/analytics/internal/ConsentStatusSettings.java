package app.analytics.internal;

import android.os.Bundle;

import java.util.EnumMap;

/**
 * Holds a per-type consent status plus the source that set it; only the storage types are read by
 * parsing, merging, equality and the string forms.
 */
public final class ConsentStatusSettings {
    public final int source;
    public final EnumMap<ConsentType, ConsentStatus> statuses = new EnumMap(ConsentType.class);

    /**
     * Both storage types start UNINITIALIZED, with source 100, which sourceName reports as
     * "UNKNOWN".
     */
    public static final ConsentStatusSettings DEFAULT = new ConsentStatusSettings(null, null, 100);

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
     * Copies the entries, so later changes to the caller's map do not reach this object.
     */
    public ConsentStatusSettings(EnumMap<ConsentType, ConsentStatus> enumMap, int i) {
        this.statuses.putAll(enumMap);
        this.source = i;
    }

    /**
     * A null Boolean becomes UNINITIALIZED, so passing null for both gives an object that
     * isInitialized reports as false.
     */
    public ConsentStatusSettings(Boolean bool, Boolean bool2, int i) {
        this.statuses.put(ConsentType.AD_STORAGE, statusFromBoolean(bool));
        this.statuses.put(ConsentType.ANALYTICS_STORAGE, statusFromBoolean(bool2));
        this.source = i;
    }

    public final boolean isAdStorageAllowed() {
        return isAllowed(ConsentType.AD_STORAGE);
    }

    public final boolean isAnalyticsStorageAllowed() {
        return isAllowed(ConsentType.ANALYTICS_STORAGE);
    }

    /**
     * POLICY counts as granted here; UNINITIALIZED and a missing entry both give null.
     */
    public final Boolean getAdStorageValue() {
        ConsentStatus consentStatus = (ConsentStatus) this.statuses.get(ConsentType.AD_STORAGE);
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

    public final Boolean getAnalyticsStorageValue() {
        ConsentStatus consentStatus = (ConsentStatus) this.statuses.get(ConsentType.ANALYTICS_STORAGE);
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
     * True as soon as any entry is set, so one set type is enough.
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
     * Only "granted" and "denied" are recognised; a missing key or any other text becomes
     * UNINITIALIZED.
     */
    public static ConsentStatusSettings fromBundle(int i, Bundle bundle) {
        if (bundle == null) {
            return new ConsentStatusSettings(null, null, i);
        }
        EnumMap enumMap = new EnumMap(ConsentType.class);
        for (ConsentType consentType : ConsentTypeGroup.STORAGE.types) {
            enumMap.put(consentType, statusFromString(bundle.getString(consentType.key)));
        }
        return new ConsentStatusSettings(enumMap, i);
    }

    public static ConsentStatusSettings fromDefaultString(String str) {
        return fromStatusString(100, str);
    }

    /**
     * The first two characters are a prefix and are skipped; type n is read from index n + 2. For
     * "G1" + "0" + "1", ad storage is DENIED and analytics GRANTED; a shorter string leaves the
     * types past its end UNINITIALIZED.
     */
    public static ConsentStatusSettings fromStatusString(int i, String str) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        if (str == null) {
            str = "";
        }
        ConsentType[] types = ConsentTypeGroup.STORAGE.getTypes();
        for (int i2 = 0; i2 < types.length; i2++) {
            ConsentType consentType = types[i2];
            int i3 = i2 + 2;
            if (i3 < str.length()) {
                enumMap.put(consentType, statusFromChar(str.charAt(i3)));
            } else {
                enumMap.put(consentType, ConsentStatus.UNINITIALIZED);
            }
        }
        return new ConsentStatusSettings(enumMap, i);
    }

    /**
     * Anything but DENIED counts as allowed, including UNINITIALIZED or an absent entry.
     */
    public final boolean isAllowed(ConsentType consentType) {
        return ((ConsentStatus) this.statuses.get(consentType)) != ConsentStatus.DENIED;
    }

    /**
     * True when a listed type is DENIED here but was not DENIED in the other settings.
     */
    public final boolean hasNewDenial(ConsentStatusSettings consentSettings2, ConsentType... consentTypeArr) {
        for (ConsentType consentType : consentTypeArr) {
            ConsentStatus consentStatus = (ConsentStatus) this.statuses.get(consentType);
            ConsentStatus consentStatus2 = (ConsentStatus) consentSettings2.statuses.get(consentType);
            if (consentStatus == ConsentStatus.DENIED && consentStatus2 != ConsentStatus.DENIED) {
                return true;
            }
        }
        return false;
    }

    // Per type, a set value wins over an unset or policy one, and a denial wins over a grant.
    public final ConsentStatusSettings mergeWith(ConsentStatusSettings consentSettings2) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        for (ConsentType consentType : ConsentTypeGroup.STORAGE.types) {
            ConsentStatus consentStatus = (ConsentStatus) this.statuses.get(consentType);
            ConsentStatus consentStatus2 = (ConsentStatus) consentSettings2.statuses.get(consentType);
            if (consentStatus == null) {
                consentStatus = consentStatus2;
            } else if (consentStatus2 != null) {
                if (consentStatus == ConsentStatus.UNINITIALIZED) {
                    consentStatus = consentStatus2;
                } else if (consentStatus2 != ConsentStatus.UNINITIALIZED) {
                    if (consentStatus == ConsentStatus.POLICY) {
                        consentStatus = consentStatus2;
                    } else if (consentStatus2 != ConsentStatus.POLICY) {
                        if (consentStatus == ConsentStatus.DENIED || consentStatus2 == ConsentStatus.DENIED) {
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
        // The merged result always gets source 100, whatever the inputs' sources.
        return new ConsentStatusSettings(enumMap, 100);
    }

    /**
     * Only UNINITIALIZED entries take the other value; POLICY and set values stay, and the source
     * is kept.
     */
    public final ConsentStatusSettings withFallback(ConsentStatusSettings consentSettings2) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        for (ConsentType consentType : ConsentTypeGroup.STORAGE.types) {
            ConsentStatus consentStatus = (ConsentStatus) this.statuses.get(consentType);
            if (consentStatus == ConsentStatus.UNINITIALIZED) {
                consentStatus = (ConsentStatus) consentSettings2.statuses.get(consentType);
            }
            if (consentStatus != null) {
                enumMap.put(consentType, consentStatus);
            }
        }
        return new ConsentStatusSettings(enumMap, this.source);
    }

    /**
     * Iterates all entries in enum order, so it agrees with equals only while the map holds
     * storage types alone.
     */
    @Override
    public final int hashCode() {
        int i = this.source * 17;
        for (ConsentStatus hashCode : this.statuses.values()) {
            i = (i * 31) + hashCode.hashCode();
        }
        return i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ConsentStatusSettings)) {
            return false;
        }
        ConsentStatusSettings consentSettings2 = (ConsentStatusSettings) obj;
        for (ConsentType consentType : ConsentTypeGroup.STORAGE.types) {
            if (this.statuses.get(consentType) != consentSettings2.statuses.get(consentType)) {
                return false;
            }
        }
        if (this.source == consentSettings2.source) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        ConsentStatus consentStatus;
        StringBuilder sb = new StringBuilder("source=");
        sb.append(sourceName(this.source));
        for (ConsentType consentType : ConsentTypeGroup.STORAGE.types) {
            sb.append(",");
            sb.append(consentType.key);
            sb.append("=");
            consentStatus = (ConsentStatus) this.statuses.get(consentType);
            if (consentStatus == null) {
                consentStatus = ConsentStatus.UNINITIALIZED;
            }
            sb.append(consentStatus);
        }
        return sb.toString();
    }

    /**
     * Lossy: POLICY is written as '1', so parsing it back gives GRANTED; toSymbolString keeps it
     * as '+'.
     */
    public final String toDigitString() {
        char c;
        StringBuilder sb = new StringBuilder("G1");
        for (ConsentType consentType : ConsentTypeGroup.STORAGE.getTypes()) {
            ConsentStatus consentStatus = (ConsentStatus) this.statuses.get(consentType);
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
        StringBuilder sb = new StringBuilder("G1");
        for (ConsentType consentType : ConsentTypeGroup.STORAGE.getTypes()) {
            sb.append(toStatusChar((ConsentStatus) this.statuses.get(consentType)));
        }
        return sb.toString();
    }

    public static ConsentStatus statusFromBoolean(Boolean bool) {
        if (bool == null) {
            return ConsentStatus.UNINITIALIZED;
        }
        if (bool.booleanValue()) {
            return ConsentStatus.GRANTED;
        }
        return ConsentStatus.DENIED;
    }

    public static ConsentStatus statusFromString(String str) {
        if (str == null) {
            return ConsentStatus.UNINITIALIZED;
        }
        if (str.equals("granted")) {
            return ConsentStatus.GRANTED;
        }
        if (str.equals("denied")) {
            return ConsentStatus.DENIED;
        }
        return ConsentStatus.UNINITIALIZED;
    }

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

    /**
     * Lower numbers take precedence; -20 and -30 count as equal to each other. For example (-10,
     * 0) is true and (0, -10) is false.
     */
    public static boolean isSourceAtLeast(int i, int i2) {
        boolean z = true;
        if ((i == -20 && i2 == -30) || ((i == -30 && i2 == -20) || i == i2)) {
            return true;
        }
        if (i >= i2) {
            z = false;
        }
        return z;
    }

    public static String sourceName(int i) {
        switch (i) {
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
            default:
                return "OTHER";
        }
    }
}
