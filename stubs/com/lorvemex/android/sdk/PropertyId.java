// Stand-in for com.lorvemex.android.sdk.PropertyId (the lorvemex SDK's property id): the id string the SDK is started with, already checked for format by its caller.
package com.lorvemex.android.sdk;

public final class PropertyId {
    private final String value;

    public PropertyId(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PropertyId && ((PropertyId) other).value.equals(value);
    }

    @Override
    public int hashCode() { return value.hashCode(); }

    @Override
    public String toString() { return value; }
}
