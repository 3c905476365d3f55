// Stand-in for the maker's commonlib Volley layer (the commonlib is not served by any registry):
// the served Volley 1.2.1 com.android.volley.toolbox.JsonRequest, sending the given JSON text as the
// body with the given headers and handing back the reply as text, as commonlib's VolleyUtil uses it.
package com.dalrorel.commonlib.network.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dalrorel.commonlib.network.volley.Response;

import java.nio.charset.Charset;
import java.util.Map;

public class JsonRequest extends com.android.volley.toolbox.JsonRequest<String> {

    private final Map<String, String> headers;

    public JsonRequest(int method, String url, Map<String, String> headers, String jsonBody,
                       Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonBody, listener, errorListener);
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
        String text = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET)));
        return com.android.volley.Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }
}
