// Stand-in for hongyang's okhttputils 2.6.2 com.zhy.http.okhttp.OkHttpUtils (its artifact could not
// be fetched), over the real okhttp3. URLs go through org.xutils.http.ServerUrl (trim + the
// "app.server" system property). Callbacks run on the main thread; as in okhttputils, an
// exception thrown in onResponse is not caught.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFileBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import org.xutils.http.ServerUrl;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private OkHttpUtils() {
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostFileBuilder postFile() {
        return new PostFileBuilder();
    }

    /**
     * Static here, returning ServerUrl's shared client; in okhttputils it is an instance method
     * reached through getInstance().
     */
    public static OkHttpClient getOkHttpClient() {
        return ServerUrl.CLIENT;
    }
}
