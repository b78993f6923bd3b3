// Stand-in for com.google.android.datatransport:transport-api (not served): the name of an event
// payload's encoding.
package com.google.android.datatransport;

public final class Encoding {
    private final String name;

    private Encoding(String name) {
        this.name = name;
    }

    /**
     * Null passes, and equality is identity; the library throws on null and compares names.
     */
    public static Encoding of(String name) {
        return new Encoding(name);
    }
}
