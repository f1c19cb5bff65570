/*
 * Stand-in for the outside utility class common.util.core.arrays.ArrayUtil (not served by Maven
 * Central): null-safe counts of arrays and collections. The obfuscated d.a.a.a.a_2.a(Object[]) calls
 * of the app are pointed here as well.
 */
package common.util.core.arrays;

import java.util.Collection;

public class ArrayUtil {

    /** Length of the array, 0 for null. */
    public static int length(Object[] array) {
        return array == null ? 0 : array.length;
    }

    /** Size of the collection, 0 for null. */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
