// Not part of xUtils3: the one URL rule shared by the xUtils and okhttputils stand-ins in stubs/java.
// The URL is trimmed (some literals in the app start with a space). When the system property
// "app.server" is set (e.g. "http://127.0.0.1:8086"), the request goes to that origin with the
// URL's own path and query; unset, the URL is used as written. Both stand-ins build their GET and
// form POST requests here and send them on one client.
package org.xutils.http;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ServerUrl {

    public static final OkHttpClient CLIENT = new OkHttpClient();

    private ServerUrl() {
    }

    public static String resolve(String url) {
        String u = url.trim();
        String server = System.getProperty("app.server");
        if (server == null || server.trim().isEmpty()) {
            return u;
        }
        HttpUrl parsed = HttpUrl.parse(u);
        if (parsed == null) {
            return u;
        }
        String base = server.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String query = parsed.encodedQuery();
        return base + parsed.encodedPath() + (query == null ? "" : "?" + query);
    }

    /** A GET with the name/value pairs in the query string. */
    public static Request get(String url, List<String[]> params) {
        HttpUrl.Builder u = HttpUrl.get(resolve(url)).newBuilder();
        for (String[] p : params) {
            u.addQueryParameter(p[0], p[1]);
        }
        return new Request.Builder().url(u.build()).get().build();
    }

    /** A POST with the name/value pairs as an application/x-www-form-urlencoded body. */
    public static Request postForm(String url, List<String[]> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (String[] p : params) {
            form.add(p[0], p[1]);
        }
        return new Request.Builder().url(resolve(url)).post(form.build()).build();
    }
}
