/*
 * Immutable label and value pair; toString yields only the label, or "null" when the label is
 * null.
 */
package app.model;

/**
 * A simple representation of a labeled value
 */
public final class LabeledValue {
    public final String label;
    public final String value;

    public LabeledValue(String label, String value, Float amount) {
        super();
        this.label = label;
        this.value = value;
        // A null amount throws NullPointerException here; the amount itself is never kept.
        amount.floatValue();
    }

    public String toString() {
        return "" + label;
    }
}
