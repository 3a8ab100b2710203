/*
 * Computes the UTC offset and a lowercase language-country tag once in onInitialize. Both are
 * served through getters that call checkInitialized before every read.
 */
package app.analytics.internal;

import android.accounts.AccountManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Caches the device's UTC offset and locale tag.
 */
public final class LocaleInfo extends BaseComponent {
    public String localeTag;
    public long utcOffsetMinutes;
    public AccountManager accountManager;
    public Boolean accountCheckResult;
    public long accountCheckTime;

    protected LocaleInfo() {
        super(null);
    }

    @Override
    public final boolean onInitialize() {
        Calendar instance = Calendar.getInstance();
        // Fields 15 and 16 are Calendar.ZONE_OFFSET and DST_OFFSET in milliseconds. Their sum,
        // converted to minutes with truncation, gives 330 for UTC+5:30 without daylight saving.
        this.utcOffsetMinutes = TimeUnit.MINUTES.convert((long) (instance.get(15) + instance.get(16)), TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // Lowercasing with English rules avoids locale-specific case mappings. "en" and "US" give
        // "en-us", and an empty country leaves a trailing hyphen, as in "en-".
        this.localeTag = language.toLowerCase(Locale.ENGLISH) + "-"
                + country.toLowerCase(Locale.ENGLISH);
        return false;
    }

    public final long getUtcOffsetMinutes() {
        checkInitialized();
        return this.utcOffsetMinutes;
    }

    public final String getLocaleTag() {
        checkInitialized();
        return this.localeTag;
    }
}
