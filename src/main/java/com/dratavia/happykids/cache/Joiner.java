/*
 * Concatenates the string form of each element with a fixed separator between neighbours; for
 * example with ", " the items a, b, c give "a, b, c".
 */
package com.dratavia.happykids.cache;

import java.util.Collection;

public class Joiner {
    private String separator;

    public Joiner(String on) {
        this.separator = on;
    }

    public String join(Collection array) {
        StringBuilder builder = null;
        for (Object obj : array) {
            if (builder == null) {
                builder = new StringBuilder();
            } else {
                builder.append(separator);
            }
            builder.append(obj);
        }
        // An empty input never creates the builder and yields the empty string; null elements
        // appear as "null".
        return builder == null ? "" : builder.toString();
    }

    public String join(Object[] array) {
        StringBuilder builder = null;
        for (Object obj : array) {
            if (builder == null) {
                builder = new StringBuilder();
            } else {
                builder.append(separator);
            }
            builder.append(obj);
        }
        return builder == null ? "" : builder.toString();
    }
}
