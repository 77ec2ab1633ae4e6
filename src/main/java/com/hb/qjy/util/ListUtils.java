/*
 * Appends a collection to a list, returning false instead of throwing when either one is null, and
 * otherwise returning what addAll returns.
 */
package com.hb.qjy.util;

import java.util.Collection;
import java.util.List;

public class ListUtils {

    public static <T> boolean addAllIfNotNull(List<T> list, Collection<? extends T> data) {
        if (list == null || data == null) {
            return false;
        }
        return list.addAll(data);
    }
}
