/*
 * Adapts a Kotlin Function1 to an RxJava Function: apply passes each input and the stored function
 * to GalvoLorContent.Mapping.map and returns the result.
 */
package ch.blick.news.widgets.widgets.galvoLor.ui;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.functions.Function1;

public final class GalvoLorMapper implements Function {
    public final Function1 mapper;

    public GalvoLorMapper(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object obj) {
        return GalvoLorContent.Mapping.map(obj, this.mapper);
    }
}
