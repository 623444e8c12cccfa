package com.dralemex.top.crazy.core.mvp.utils.crazy;

import java.util.Collection;
import java.util.Map;

/**
 * Stand-in for the maker's core MVP library (not served by any registry): emptiness checks.
 */
public class CrazyCoreUtils {

    /**
     * @return true for null, an empty text, collection or map
     */
    public static boolean isEmpty(Object o) {
        return o == null
                || (o instanceof CharSequence && ((CharSequence) o).length() == 0)
                || (o instanceof Collection && ((Collection<?>) o).isEmpty())
                || (o instanceof Map && ((Map<?, ?>) o).isEmpty());
    }

    public static boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }
}
