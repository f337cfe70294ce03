// Stand-in for okhttputils 2.6.2's com.zhy.http.okhttp.builder.PostFileBuilder (not fetchable): a
// POST whose body is the raw file (application/octet-stream), with upload progress reported to
// Callback.inProgress on the main thread.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.FileProgressBody;
import com.zhy.http.okhttp.request.RequestCall;

import org.xutils.http.ServerUrl;

import java.io.File;

import okhttp3.Request;

public class PostFileBuilder extends OkHttpRequestBuilder<PostFileBuilder> {

    private File file;

    public PostFileBuilder file(File file) {
        this.file = file;
        return this;
    }

    @Override
    public RequestCall build() {
        // The body type is always octet-stream here; okhttputils' builder offers mediaType() to
        // change it.
        return new RequestCall(new Request.Builder().url(ServerUrl.resolve(url))
                .post(new FileProgressBody(file)).build());
    }
}
