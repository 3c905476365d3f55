// Stand-in for the maker's commonlib Volley layer (the commonlib is not served by any registry):
// the served Volley 1.2.1 com.android.volley.RequestQueue under commonlib's name (add, cancelAll come
// from it). Made by toolbox.Volley.newRequestQueue.
package com.dalrorel.commonlib.network.volley;

import com.android.volley.Cache;
import com.android.volley.Network;

public class RequestQueue extends com.android.volley.RequestQueue {

    public RequestQueue(Cache cache, Network network) {
        super(cache, network);
    }
}
