/*
 * Records where each consent type's setting came from and round-trips it through a compact string.
 * toString writes '1' followed by one source code per ConsentType, in declaration order, and
 * fromString reads that form back. setSourceFromCode maps numeric codes to sources.
 */
package app.analytics.internal;

import java.util.EnumMap;

public final class ConsentSettings {
    /**
     * EnumMap iterates keys in ConsentType declaration order; any type missing from the map is
     * written as UNSET by toString.
     */
    public final EnumMap<ConsentStatusSettings.ConsentType, ConsentSource> settings = new EnumMap<>(ConsentStatusSettings.ConsentType.class);

    public ConsentSettings() {
    }

    public ConsentSettings(EnumMap<ConsentStatusSettings.ConsentType, ConsentSource> enumMap) {
        this.settings.putAll(enumMap);
    }

    // Format: a leading '1' followed by one source character per consent type
    public static ConsentSettings fromString(String value) {
        EnumMap enumMap = new EnumMap(ConsentStatusSettings.ConsentType.class);
        // The string must start with '1' and be longer than the number of types, so with three
        // types it needs at least four characters; otherwise the result is empty, and characters
        // past the last type are ignored.
        if (value.length() > ConsentStatusSettings.ConsentType.values().length && value.charAt(0) == '1') {
            ConsentStatusSettings.ConsentType[] values = ConsentStatusSettings.ConsentType.values();
            int length = values.length;
            int typeIndex = 0;
            int charIndex = 1;
            while (typeIndex < length) {
                // charIndex runs one ahead of typeIndex to skip the leading '1'. Character typeIndex+1 maps to consent
                // type typeIndex.
                enumMap.put(values[typeIndex], ConsentSource.fromChar(value.charAt(charIndex)));
                typeIndex++;
                charIndex++;
            }
            return new ConsentSettings(enumMap);
        }
        return new ConsentSettings();
    }

    public final void setSetting(ConsentStatusSettings.ConsentType consentType, ConsentSource consentSource) {
        this.settings.put(consentType, consentSource);
    }

    // Maps a numeric source code to its ConsentSource; unknown codes become UNSET
    public final void setSourceFromCode(ConsentStatusSettings.ConsentType consentType, int code) {
        ConsentSource consentSource = ConsentSource.UNSET;
        // Both -20 and 0 map to API; any code not listed, such as 10, leaves the source as UNSET.
        if (code == -30) {
            consentSource = ConsentSource.TCF;
        } else if (code == -20) {
            consentSource = ConsentSource.API;
        } else if (code == -10) {
            consentSource = ConsentSource.MANIFEST;
        } else if (code == 0) {
            consentSource = ConsentSource.API;
        } else if (code == 30) {
            consentSource = ConsentSource.INITIALIZATION;
        }
        this.settings.put(consentType, consentSource);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("1");
        for (ConsentStatusSettings.ConsentType consentType : ConsentStatusSettings.ConsentType.values()) {
            ConsentSource consentSource = this.settings.get(consentType);
            if (consentSource == null) {
                consentSource = ConsentSource.UNSET;
            }
            // fromString reads back exactly one character per type, in this same order.
            sb.append(consentSource.code);
        }
        return sb.toString();
    }
}
