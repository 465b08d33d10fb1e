package util;

import ui.BaseActor;

public final class TypeChecks {
    private TypeChecks() {
    }

    /** Fails unless the value is an on-screen actor. */
    public static void check(Object value) {
        if (!(value instanceof BaseActor)) throw new ClassCastException(value + " is not a BaseActor");
    }
}
