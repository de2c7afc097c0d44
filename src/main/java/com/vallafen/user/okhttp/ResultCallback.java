/*
 * okhttputils callback that turns a response body into a Result by parsing it as a HomeBean and
 * copying message, code, page and data across. A response outside the 2xx range gives a Result
 * with code 1, and its body is not read.
 */
package com.vallafen.user.okhttp;

import com.lzy.okhttputils.callback.AbsCallback;
import com.vallafen.user.bean.HomeBean;
import com.vallafen.user.bean.Result;
import com.vallafen.user.common.commonutil.GsonTools;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class ResultCallback<T> extends AbsCallback<Result<T>> {

    private Class<T> entityClass;

    /**
     * Reads T from the subclass's generic superclass, so this works only in a subclass that names
     * a concrete class as T; entityClass is not used by the parsing below.
     */
    public ResultCallback() {
        Type genType = getClass().getGenericSuperclass();
        entityClass = (Class<T>) ((ParameterizedType) genType).getActualTypeArguments()[0];
    }

    @Override
    public Result<T> parseNetworkResponse(Response response) throws Exception {
        Result result = new Result();
        if (response.isSuccessful()) {
            String resultJson = response.body().string();
            HomeBean homeBean = GsonTools.changeGsonToBean(resultJson, HomeBean.class);
            result.message = homeBean.getMessage();
            result.code = homeBean.getCode();
            result.page = homeBean.getPage();
            result.data = homeBean.getData();
        } else {
            result.code = 1;
        }
        return result;
    }
}
