// Not part of xUtils3: the one URL rule shared by the xUtils and okhttputils stand-ins in stubs/java.
// The URL is trimmed (some literals in the app start with a space). When the system property
// "app.server" is set (e.g. "http://127.0.0.1:8086"), the request goes to that origin with the
// URL's own path and query; unset, the URL is used as written. Both stand-ins send on one client.
package org.xutils.http;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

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
}
