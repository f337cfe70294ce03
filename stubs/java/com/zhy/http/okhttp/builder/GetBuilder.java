// Stand-in for okhttputils 2.6.2's com.zhy.http.okhttp.builder.GetBuilder (not fetchable): a GET
// with the parameters in the query string.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import org.xutils.http.ServerUrl;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        HttpUrl.Builder u = HttpUrl.get(ServerUrl.resolve(url)).newBuilder();
        for (String[] p : params) {
            u.addQueryParameter(p[0], p[1]);
        }
        return new RequestCall(new Request.Builder().url(u.build()).get().build());
    }
}
