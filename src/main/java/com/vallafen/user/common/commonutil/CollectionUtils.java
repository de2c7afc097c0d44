/*
 * Offers two null-safe checks on a collection: a yes/no emptiness test, and a three-way state code
 * that tells null apart from empty.
 */
package com.vallafen.user.common.commonutil;

import java.util.Collection;

public class CollectionUtils {

    /**
     * @param list
     * @return 判断列表是否为空
     */
    public static boolean isNullOrEmpty(Collection list) {
        // Null is tested first, so isEmpty is never called on a null reference.
        return list == null || list.isEmpty();
    }
    /**
     *                                collection
     *                                /        \
     *                               /          \
     *                              NULL   collection is not NULL
     *                                                  /      \
     *                                                 /        \
     *                                              size=0    size>0
     *
     */

    //size 为0
    public static final int COLLECTION_SIZE_0 = 1;
    //为null
    public static final int COLLECTION_NULL = 0;
    //不为空的
    public static final int COLLECTION_UNEMPTY = 2;

    /**
     * Maps null to 0, an empty collection to 1 and any non-empty one to 2; for example, a list
     * holding one element yields COLLECTION_UNEMPTY.
     */
    public static int collectionState(Collection collection) {
        return collection == null ? COLLECTION_NULL : (collection.size() == 0 ? COLLECTION_SIZE_0 : COLLECTION_UNEMPTY);
    }
}
