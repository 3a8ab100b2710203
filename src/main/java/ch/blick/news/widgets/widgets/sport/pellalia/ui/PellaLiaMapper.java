package ch.blick.news.widgets.widgets.sport.pellalia.ui;

import app.functions.n_2;

import kotlin.jvm.functions.Function1;

public final class PellaLiaMapper implements n_2 {
    public final Function1 mapper;

    public PellaLiaMapper(Function1 mapper) {
        this.mapper = mapper;
    }

    /**
     * Passes each input and the stored function to Mapping.map; this class adds no other logic.
     */
    @Override
    public final Object apply(Object obj) {
        return PellaLiaContent.Mapping.map(obj, this.mapper);
    }
}
