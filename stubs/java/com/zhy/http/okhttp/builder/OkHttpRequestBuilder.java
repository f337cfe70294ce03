// Stand-in for okhttputils 2.6.2's com.zhy.http.okhttp.builder.OkHttpRequestBuilder (not
// fetchable): the URL and parameters shared by the builders. Null parameter values are skipped.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    /**
     * A list, so a repeated key is sent twice; okhttputils' map keeps only the last value.
     */
    protected final List<String[]> params = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addParams(String key, String val) {
        if (val != null) {
            params.add(new String[]{key, val});
        }
        return (T) this;
    }

    public abstract RequestCall build();
}
