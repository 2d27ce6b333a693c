/*
 * isNotEmpty treats a null collection the same as an empty one.
 */
package collection;

import java.util.Collection;

public class ListUtils {

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
