/*
 * Implements ValueProvider by returning the value of one fixed accessor chain, chosen by kind.
 * Kinds 6 to 9 each have their own chain, and every other kind, including the 0 set by the
 * no-argument constructor, uses the last one. isLoggable is a static helper that checks the
 * "GoogleTagManager" log tag at the given level.
 */
package app.task2;

import android.util.Log;

import com.google.android.gms.internal.measurement.ab_2;
import com.google.android.gms.internal.measurement.db_2;
import com.google.android.gms.internal.measurement.dc_2;
import com.google.android.gms.internal.measurement.ec_2;
import com.google.android.gms.internal.measurement.lc_2;
import com.google.android.gms.internal.measurement.oc_2;
import com.google.android.gms.internal.measurement.w9_2;
import com.google.android.gms.internal.measurement.wb_2;
import com.google.android.gms.internal.measurement.yb_2;
import com.google.android.gms.internal.measurement.z9_2;

import java.util.List;

import app.analytics.internal.AnalyticsConstants;
import app.analytics.internal.ValueProvider;

public class ServiceSupplier implements ValueProvider {
    public final int kind;

    public ServiceSupplier() {
        kind = 0;
    }

    public ServiceSupplier(int i) {
        kind = i;
    }

    public static final boolean isLoggable(int i) {
        if (Log.isLoggable("GoogleTagManager", i)) {
            return true;
        }
        return false;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 6:
                // Each branch first reads AnalyticsConstants.PROVIDERS, which makes sure that
                // class is initialized before the value is fetched.
                List list = AnalyticsConstants.PROVIDERS;
                return ((z9_2) w9_2.b.get()).zzaa();
            case 7:
                List list2 = AnalyticsConstants.PROVIDERS;
                return ((wb_2) yb_2.b.get()).zze();
            case 8:
                List list3 = AnalyticsConstants.PROVIDERS;
                return ((db_2) ab_2.b.get()).zza();
            case 9:
                List list4 = AnalyticsConstants.PROVIDERS;
                return ((oc_2) lc_2.b.get()).zzd();
            default:
                // Any unmatched kind lands here, so an unexpected kind still returns a value
                // instead of failing.
                List list5 = AnalyticsConstants.PROVIDERS;
                return ((dc_2) ec_2.b.get()).zzd();
        }
    }
}
