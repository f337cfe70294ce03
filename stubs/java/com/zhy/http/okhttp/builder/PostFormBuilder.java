// Stand-in for okhttputils 2.6.2's com.zhy.http.okhttp.builder.PostFormBuilder (not fetchable): a
// POST with an application/x-www-form-urlencoded body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import org.xutils.http.ServerUrl;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    @Override
    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        for (String[] p : params) {
            form.add(p[0], p[1]);
        }
        return new RequestCall(new Request.Builder().url(ServerUrl.resolve(url)).post(form.build()).build());
    }
}
