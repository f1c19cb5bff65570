/*
 * Filters collections by a predicate into a new ArrayList and measures collection or array sizes,
 * counting null as zero; filterPojo runs filter on sample strings.
 */
package net.solletia.java.generics;


import java.util.ArrayList;
import java.util.Collection;

public class CollectionUtils {

    public static <T> Collection<T> filter(Collection<T> collection, Predicate<T> predicate) {
            ArrayList<T> resultCollections = null;
        // A null collection or predicate returns null, not an empty list.
        if (collection == null || predicate == null) {
            return resultCollections;
        }
        // Compares the exact class, so ArrayList subclasses and all other collection types reach
        // the exception below.
        if (collection.getClass() == ArrayList.class) {
            resultCollections = new ArrayList<>();
            for (T item : collection) {
                if (predicate.apply(item)) {
                    resultCollections.add(item);
                }
            }
        } else {
            throw new RuntimeException("not support this type now");
        }
        return resultCollections;
    }

    public static int sizeOf(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * A null array counts as zero, like the Collection overload.
     */
    public static int sizeOf(Object[] collection) {
        return collection == null ? 0 : collection.length;
    }
    public static void filterPojo() {
        ArrayList<String> strings = new ArrayList<>();
        strings.add("a");
        strings.add("b");
        strings.add("abd");
        strings.add("c");
        filter(strings, new Predicate<String>() {
            @Override
            public boolean apply(String input) {
                // Keeps one-character non-null strings, so from a, b, abd and c the filter returns
                // a, b and c.
                return input != null && input.length() == 1;
            }
        });
    }
}
