/*
 * Stateless Mapper, shared through INSTANCE, that maps a u4_2 to its b() result; any other input
 * throws ClassCastException.
 */
package app.task2;

import com.google.android.gms.internal.play_billing.u4_2;

import functional.Mapper;

public final class SkuExtractor implements Mapper {
    public static final SkuExtractor INSTANCE = new SkuExtractor();

    @Override
    public final Object apply(Object obj) {
        return ((u4_2) obj).b();
    }
}
