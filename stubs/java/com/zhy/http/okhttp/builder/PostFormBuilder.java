// Stand-in for okhttputils 2.6.2's com.zhy.http.okhttp.builder.PostFormBuilder (not fetchable): a
// POST with an application/x-www-form-urlencoded body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import org.xutils.http.ServerUrl;

/**
 * Has no addFile, so the body is never multipart as it can be in okhttputils.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    @Override
    public RequestCall build() {
        return new RequestCall(ServerUrl.postForm(url, params));
    }
}
