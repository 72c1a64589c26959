// Replacement written for this project: stands in for afinal's core.Arrays (net.tsz.afinal), which
// no registry serves here. Only asList, the one member the project calls.
package net.tsz.afinal.core;

import java.util.List;

public class Arrays {

    /** A fixed-size list backed by the given array. */
    @SafeVarargs
    public static <T> List<T> asList(T... array) {
        return java.util.Arrays.asList(array);
    }
}
