// Stand-in for com.jwplayer.pub.api.configuration.ads.AdvertisingWithVastCustomizations (JW Player SDK 4): the VAST ad set-up's texts, timeouts and rules, with the SDK's public shrunk fields and builder methods.
package com.jwplayer.pub.api.configuration.ads;

public abstract class AdvertisingWithVastCustomizations extends AdvertisingConfig {
    public final String b;
    public final String c;
    public final Integer d;
    public final String e;
    public final String f;
    public final AdRules g;
    public final Boolean h;
    public final Integer i;
    public final String j;
    public final OmidConfig k;
    public final Integer l;
    public final Boolean m;

    protected AdvertisingWithVastCustomizations(Builder builder) {
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
        f = builder.f;
        g = builder.g;
        h = builder.h;
        i = builder.i;
        j = builder.j;
        k = builder.k;
        l = builder.l;
        m = builder.m;
    }

    public abstract static class Builder {
        String b;
        String c;
        Integer d;
        String e;
        String f;
        AdRules g;
        Boolean h;
        Integer i;
        String j;
        OmidConfig k;
        Integer l;
        Boolean m;

        /** Ad message. */
        public Builder b(String adMessage) { b = adMessage; return this; }

        /** Skip message. */
        public Builder c(String skipMessage) { c = skipMessage; return this; }

        /** Skip offset. */
        public Builder d(Integer skipOffset) { d = skipOffset; return this; }

        /** Skip text. */
        public Builder e(String skipText) { e = skipText; return this; }

        /** Ad pod message. */
        public Builder f(String adPodMessage) { f = adPodMessage; return this; }

        /** Ad rules. */
        public Builder g(AdRules adRules) { g = adRules; return this; }

        /** Conditional ad opt-out. */
        public Builder h(Boolean conditionalAdOptOut) { h = conditionalAdOptOut; return this; }

        /** Creative timeout. */
        public Builder i(Integer creativeTimeout) { i = creativeTimeout; return this; }

        /** Cue text. */
        public Builder j(String cueText) { j = cueText; return this; }

        /** Open Measurement settings. */
        public Builder k(OmidConfig omidConfig) { k = omidConfig; return this; }

        /** Request timeout. */
        public Builder l(Integer requestTimeout) { l = requestTimeout; return this; }

        /** VPAID controls. */
        public Builder m(Boolean vpaidControls) { m = vpaidControls; return this; }
    }
}
