// Stand-in for the maker's commonlib Volley layer (the commonlib is not served by any registry):
// the served Volley 1.2.1 com.android.volley.DefaultRetryPolicy under commonlib's name.
package com.dalrorel.commonlib.network.volley;

public class DefaultRetryPolicy extends com.android.volley.DefaultRetryPolicy {

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
