// Stand-in for okhttputils 2.6.2's com.zhy.http.okhttp.builder.GetBuilder (not fetchable): a GET
// with the parameters in the query string.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import org.xutils.http.ServerUrl;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        return new RequestCall(ServerUrl.get(url, params));
    }
}
