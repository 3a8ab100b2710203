// Stand-in for ch.dordario.apgconnect.ad.AdManager (APG connect SDK): gives the location keywords the SDK stored for ad targeting (shared preferences "ch.apgsda.settings.keywords", key "apg_keywords"); none before any were stored.
package ch.dordario.apgconnect.ad;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class AdManager {
    private static final String PREFERENCES_NAME = "ch.apgsda.settings.keywords";
    private static final String KEYWORDS_KEY = "apg_keywords";

    private final SharedPreferences preferences;

    public AdManager(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public Set<String> getKeywords() {
        Set<String> stored = preferences.getStringSet(KEYWORDS_KEY, null);
        return stored == null ? Collections.emptySet() : Collections.unmodifiableSet(new LinkedHashSet<>(stored));
    }
}
