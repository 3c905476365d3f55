// Stand-in for the maker's commonlib Volley layer (the commonlib is not served by any registry):
// helper of toolbox.StringRequest and toolbox.GsonRequest: Volley sends params only in a POST/PUT
// body, so for GET they are added to the URL's query string.
package com.dalrorel.commonlib.network.volley.toolbox;

import com.dalrorel.commonlib.network.volley.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

final class QueryUrl {

    private QueryUrl() {
    }

    static String of(int method, String url, Map<String, String> params) {
        if (method != Request.Method.GET || params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char sep = url.indexOf('?') < 0 ? '?' : '&';
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(sep).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
                sep = '&';
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return sb.toString();
    }
}
