// Stand-in for the maker's commonlib Volley layer (the commonlib is not served by any registry):
// a thin subclass of the served Volley 1.2.1 com.android.volley.Request (Request.Method comes from it),
// base of toolbox.GsonRequest. Written from its one user, commonlib's VolleyUtil.
package com.dalrorel.commonlib.network.volley;

public abstract class Request<T> extends com.android.volley.Request<T> {

    public Request(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
    }
}
