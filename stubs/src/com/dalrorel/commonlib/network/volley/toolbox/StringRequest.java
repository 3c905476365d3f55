// Stand-in for the maker's commonlib Volley layer (the commonlib is not served by any registry):
// the served Volley 1.2.1 com.android.volley.toolbox.StringRequest, with the form params and headers
// commonlib's VolleyUtil passes to its constructor.
package com.dalrorel.commonlib.network.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.dalrorel.commonlib.network.volley.Response;

import java.util.Map;

public class StringRequest extends com.android.volley.toolbox.StringRequest {

    private final Map<String, String> params;
    private final Map<String, String> headers;

    public StringRequest(int method, String url, Map<String, String> params, Map<String, String> headers,
                         Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, QueryUrl.of(method, url, params), listener, errorListener);
        this.params = params;
        this.headers = headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers != null ? headers : super.getHeaders();
    }
}
