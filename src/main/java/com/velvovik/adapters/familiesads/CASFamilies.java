package com.velvovik.adapters.familiesads;

/**
 * Holds only a compile-time constant, which Java inlines into callers.
 */
public final class CASFamilies {

    /**
     * Version of the adapter solution
     */
    @SuppressWarnings("unused")
    public static final String SOLUTION_VERSION = "3.9.6";

}
