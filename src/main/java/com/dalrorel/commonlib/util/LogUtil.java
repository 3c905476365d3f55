/*
 * Thin wrapper over android.util.Log that writes a tag and message at info, error, debug or
 * verbose level and skips null messages. Callers share one lazily created instance. The constant
 * debug flag, fixed at true, gates every call.
 */
package com.dalrorel.commonlib.util;

import android.util.Log;

/**
 * 用法：LogUtil.getInstance().e(TAG, error.getMessage() + "");
 *
 */
public class LogUtil
{
    private static LogUtil logUtil = null;

    private final boolean debug = true;

    public static LogUtil getInstance()
    {
        if (logUtil == null)
        {
            logUtil = new LogUtil();
        }
        return logUtil;
    }

    public void i(String TAG, String s)
    {
        if (debug && s != null)
        {
            Log.i(TAG, s);
        }
    }

    public void e(String TAG, String s)
    {
        if (debug && s != null)
        {
            Log.e(TAG, s);
        }
    }
    
    public void d(String TAG, String s)
    {
        if (debug && s != null)
        {
            Log.d(TAG, s);
        }
    }
    public void v(String TAG, String s)
    {
        if (debug && s != null)
        {
            Log.v(TAG, s);
        }
    }
}
