/*
 * Adapts a Kotlin Function1 to an RxJava Function: apply passes each input and the stored function
 * to PellaLiaContent.Mapping.map and returns the result.
 */
package ch.blick.news.widgets.widgets.sport.pellalia.ui;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.functions.Function1;

public final class PellaLiaMapper implements Function {
    public final Function1 mapper;

    public PellaLiaMapper(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object obj) {
        return PellaLiaContent.Mapping.map(obj, this.mapper);
    }
}
