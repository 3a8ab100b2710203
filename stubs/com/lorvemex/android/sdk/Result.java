// Stand-in for com.lorvemex.android.sdk.Result (the lorvemex SDK's outcome type): either a Success carrying a value or a Failure carrying the error, both read through field a.
package com.lorvemex.android.sdk;

public abstract sealed class Result permits Result.Success, Result.Failure {
    public final Object a;

    private Result(Object a) {
        this.a = a;
    }

    public static final class Success extends Result {
        public Success(Object value) {
            super(value);
        }
    }

    public static final class Failure extends Result {
        public Failure(Object error) {
            super(error);
        }
    }
}
