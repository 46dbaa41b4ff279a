// Stand-in for the softgarden base library's EmptyUtil (the library is on no registry).
package com.softgarden.baselibrary.utils;

import java.util.Collection;

public class EmptyUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
