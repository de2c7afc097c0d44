/*
 * A generic paged reply with public fields. Because of erasure, T is not recorded at run time.
 */
package com.vallafen.user.bean;

import java.util.List;

public class Result<T> {

    public int code;
    public String message;
    public Page page;
    public List<T> data;
}
