package util;

import ui.Actor2;

public final class TypeChecks {
    private TypeChecks() {
    }

    /** Fails unless the value is an on-screen actor. */
    public static void check(Object value) {
        if (!(value instanceof Actor2)) throw new ClassCastException(value + " is not an Actor2");
    }
}
