/*
 * Holds up to three values whose meaning depends on which constructor ran: a fixed cast category
 * string as key, a JS evaluator with a new empty ArrayList as key, or an event bundle with two
 * handler sets.
 */
package cast.support;

import java.util.ArrayList;

import app.js.JsEvaluator;
import events.parse.EventBundle;
import events.parse.HandlerSet;

public final class ValueHolder {
    public Object first;
    /**
     * Set once in each constructor and never reassigned, while first and second stay writable.
     */
    public final Object key;
    public Object second;

    public ValueHolder() {
        super();
        this.key = "com.google.android.gms.cast.CATEGORY_CAST";
    }

    public ValueHolder(JsEvaluator evaluator) {
        super();
        this.key = new ArrayList();
        this.first = evaluator;
    }

    public ValueHolder(EventBundle bundle, HandlerSet firstHandlers, HandlerSet secondHandlers) {
        super();
        this.key = bundle;
        this.first = firstHandlers;
        this.second = secondHandlers;
    }
}
