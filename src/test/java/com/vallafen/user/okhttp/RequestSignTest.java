/*
 * Checks, through HttpUtils.getParams, that a TreeMap of request values comes back as HttpParams
 * with a null entry dropped, the other values turned into strings, and a sign entry computed from
 * the rest.
 */
package com.vallafen.user.okhttp;

import com.lzy.okhttputils.model.HttpParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.SortedMap;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Every request carries sign = MD5 of its sorted non-null params and the shared key; the server checks it. */
@RunWith(RobolectricTestRunner.class)
public class RequestSignTest {

    @Test
    public void signCoversTheSortedNonNullParamsAndTheKey() {
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("status", 3);
        params.put("accessToken", "t-9");
        // couponIds maps to null so that the check below can show a null value is left out of the
        // params.
        params.put("couponIds", null);
        params.put("pageIndex", 2);

        HttpParams httpParams = HttpUtils.getParams(params);

        // md5("accessToken=t-9&pageIndex=2&status=3&key=vallafen-local-sign-key")
        assertEquals("4e3541839688d0cb4f0c847b167add5b", httpParams.urlParamsMap.get("sign"));
        assertFalse(httpParams.urlParamsMap.containsKey("couponIds"));
        // The Integer 3 put above is read back as the string "3".
        assertEquals("3", httpParams.urlParamsMap.get("status"));
    }
}
