// Stand-in for xUtils3's org.xutils.http.RequestParams (not served by any registry): the URL and
// the parameters of one request. GET sends every parameter in the query string; POST sends every
// parameter (addParameter and addBodyParameter alike) as an application/x-www-form-urlencoded body.
// Null values are skipped.
package org.xutils.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    private final String uri;
    private final List<String[]> params = new ArrayList<>();

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addParameter(String name, Object value) {
        if (value != null) {
            params.add(new String[]{name, value.toString()});
        }
    }

    public void addBodyParameter(String name, String value) {
        addParameter(name, value);
    }

    /** Name/value pairs in the order they were added. */
    public List<String[]> getParams() {
        return params;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(uri == null ? "" : uri);
        char sep = sb.indexOf("?") >= 0 ? '&' : '?';
        for (String[] p : params) {
            sb.append(sep).append(p[0]).append('=').append(p[1]);
            sep = '&';
        }
        return sb.toString();
    }
}
