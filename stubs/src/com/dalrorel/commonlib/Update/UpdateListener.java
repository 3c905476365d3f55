// Stand-in for the maker's commonlib update check (the commonlib and its update service are not
// served by any registry): the listener SplashActivity gives to UpdateAgent.
package com.dalrorel.commonlib.Update;

public interface UpdateListener {

    void onUpdateReturned(int updateCode, ObjModeBean result);
}
