package app.analytics.internal;

/**
 * Who set a consent type, written as one character per type in the settings string
 * (see ConsentSettings.toString); an unknown character reads as UNSET.
 */
public enum ConsentSource {
    UNSET('0'),
    MANIFEST('3'),
    INITIALIZATION('4'),
    API('5'),
    TCF('7');

    public final char code;

    ConsentSource(char code) {
        this.code = code;
    }

    public static ConsentSource fromChar(char c) {
        for (ConsentSource source : values()) {
            if (source.code == c) {
                return source;
            }
        }
        return UNSET;
    }
}
