// Stand-in for the maker's commonlib Volley layer (the commonlib is not served by any registry):
// the listener types of the served Volley 1.2.1 com.android.volley.Response under commonlib's names.
// Written from its one user, commonlib's VolleyUtil.
package com.dalrorel.commonlib.network.volley;

public final class Response {

    private Response() {
    }

    public interface Listener<T> extends com.android.volley.Response.Listener<T> {
    }

    public interface ErrorListener extends com.android.volley.Response.ErrorListener {
    }
}
