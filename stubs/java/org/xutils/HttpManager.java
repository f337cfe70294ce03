// Stand-in for xUtils3's org.xutils.HttpManager (not served by any registry), over okhttp3.
// GET puts every parameter in the query string; POST sends every parameter as a form body.
// The URL goes through ServerUrl (trim + the "app.server" system property). Callbacks run on the
// main thread: onSuccess (an exception thrown there goes to onError(ex, true)), or onError(ex,
// false) for a failed connection (the okhttp IOException itself, e.g. java.net.ConnectException)
// or a non-2xx status (HttpException), or onCancelled; then always onFinished. Exceptions thrown
// by onError/onCancelled/onFinished are logged and dropped, as xUtils does when not in debug mode.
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
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpManager {

    private static final String TAG = "x_http";

    private final OkHttpClient client = ServerUrl.CLIENT;

    HttpManager() {
    }

    public <T> Callback.Cancelable get(RequestParams entity, Callback.CommonCallback<T> callback) {
        Task<T> task = new Task<>(callback);
        try {
            HttpUrl.Builder url = HttpUrl.get(ServerUrl.resolve(entity.getUri())).newBuilder();
            for (String[] p : entity.getParams()) {
                url.addQueryParameter(p[0], p[1]);
            }
            task.start(new Request.Builder().url(url.build()).get().build());
        } catch (IllegalArgumentException e) {
            task.deliverError(e);
        }
        return task;
    }

    public <T> Callback.Cancelable post(RequestParams entity, Callback.CommonCallback<T> callback) {
        Task<T> task = new Task<>(callback);
        try {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] p : entity.getParams()) {
                form.add(p[0], p[1]);
            }
            task.start(new Request.Builder().url(ServerUrl.resolve(entity.getUri())).post(form.build()).build());
        } catch (IllegalArgumentException e) {
            task.deliverError(e);
        }
        return task;
    }

    private class Task<T> implements Callback.Cancelable, okhttp3.Callback {
        private final Callback.CommonCallback<T> callback;
        private final Handler main = new Handler(Looper.getMainLooper());
        private volatile boolean cancelled;
        private volatile Call call;

        Task(Callback.CommonCallback<T> callback) {
            this.callback = callback;
        }

        void start(Request request) {
            call = client.newCall(request);
            call.enqueue(this);
        }

        @Override
        public void cancel() {
            cancelled = true;
            if (call != null) {
                call.cancel();
            }
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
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
                    if (cancelled) {
                        finishCancelled();
                        return;
                    }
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
                    if (cancelled) {
                        finishCancelled();
                        return;
                    }
                    safeError(ex, false);
                    safeFinished();
                }
            });
        }

        private void finishCancelled() {
            try {
                callback.onCancelled(new Callback.CancelledException("cancelled by user"));
            } catch (Throwable t) {
                Log.e(TAG, "onCancelled threw", t);
            }
            safeFinished();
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
