// Stand-in for okhttputils 2.6.2's com.zhy.http.okhttp.callback.Callback (not fetchable).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Has no onBefore or onAfter hooks, unlike okhttputils' Callback.
 */
public abstract class Callback<T> {

    /** Upload progress (0..1) of a postFile request, on the main thread. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Runs on okhttp's thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
