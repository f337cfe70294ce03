// Stand-in for xUtils3's org.xutils.HttpManager (not served by any registry), over okhttp3.
// GET puts every parameter in the query string; POST sends every parameter as a form body.
// The URL goes through ServerUrl (trim + the "app.server" system property). Callbacks run on the
// main thread: onSuccess (an exception thrown there goes to onError(ex, true)), or onError(ex,
// false) for a failed connection (the okhttp IOException itself, e.g. java.net.ConnectException)
// or a non-2xx status (HttpException); then always onFinished. Nothing cancels a request here, so
// onCancelled is never called. Exceptions thrown by onError/onFinished are logged and dropped, as
// xUtils does when not in debug mode.
package org.xutils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.http.ServerUrl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HttpManager {

    private static final String TAG = "x_http";

    HttpManager() {
    }

    /**
     * Returns nothing, whereas xUtils' get and post return a Callback.Cancelable for the request.
     */
    public <T> void get(RequestParams entity, Callback.CommonCallback<T> callback) {
        Task<T> task = new Task<>(callback);
        try {
            task.start(ServerUrl.get(entity.getUri(), entity.getParams()));
        } catch (IllegalArgumentException e) {
            task.deliverError(e);
        }
    }

    public <T> void post(RequestParams entity, Callback.CommonCallback<T> callback) {
        Task<T> task = new Task<>(callback);
        try {
            task.start(ServerUrl.postForm(entity.getUri(), entity.getParams()));
        } catch (IllegalArgumentException e) {
            task.deliverError(e);
        }
    }

    private static class Task<T> implements okhttp3.Callback {
        private final Callback.CommonCallback<T> callback;
        private final Handler main = new Handler(Looper.getMainLooper());

        Task(Callback.CommonCallback<T> callback) {
            this.callback = callback;
        }

        void start(Request request) {
            ServerUrl.CLIENT.newCall(request).enqueue(this);
        }

        @Override
        public void onFailure(Call c, IOException e) {
            deliverError(e);
        }

        @Override
        public void onResponse(Call c, Response response) {
            final String body;
            try {
                body = response.body().string();
            } catch (IOException e) {
                deliverError(e);
                return;
            } finally {
                response.close();
            }
            if (!response.isSuccessful()) {
                deliverError(new HttpException(response.code(), response.message(), body));
                return;
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        @SuppressWarnings("unchecked")
                        T result = (T) body; // the app's callbacks all take String
                        callback.onSuccess(result);
                    } catch (Throwable ex) {
                        safeError(ex, true);
                    }
                    safeFinished();
                }
            });
        }

        void deliverError(final Throwable ex) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    safeError(ex, false);
                    safeFinished();
                }
            });
        }

        private void safeError(Throwable ex, boolean isOnCallback) {
            try {
                callback.onError(ex, isOnCallback);
            } catch (Throwable t) {
                Log.e(TAG, "onError threw", t);
            }
        }

        private void safeFinished() {
            try {
                callback.onFinished();
            } catch (Throwable t) {
                Log.e(TAG, "onFinished threw", t);
            }
        }
    }
}
