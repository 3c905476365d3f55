/*
 * Static helpers for an Android client: two MD5-to-hex routines, version and device-id lookups,
 * and builders for signed request data. getHeader signs an app id and URL-encoded name with a
 * shared secret. Each getParamString overload serializes a payload with Gson and joins fixed
 * constants, the payload JSON, a millisecond timestamp and the app's version name between two
 * copies of the secret. It hashes that text with Md5 and wraps it all in a JSON envelope. Both
 * signing paths depend on Md5 and getVerName, so changing either changes every signature produced.
 */
package com.dalrorel.commonlib.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class Tools {
    /**
     * Returns the 32-character lowercase hex MD5 of the text's bytes in the platform default
     * charset; a byte whose high nibble is zero gets a leading "0", so 0x0a prints "0a", not "a".
     */
    public static String getMd5(String plainText) {

        MessageDigest messageDigest = null;

        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

        byte[] arr = messageDigest.digest(plainText.getBytes());
        StringBuilder buf = new StringBuilder(40);
        for (byte b : arr) {
            if (((int) b & 0xff) >> 4 == 0) {
                buf.append("0").append(Integer.toHexString(b & 0xff));
            } else {
                buf.append(Integer.toHexString(b & 0xff));
            }
        }
        return buf.toString();
    }


    
    /**
     * Reads the running package's versionCode, returning -1 if the package lookup fails.
     */
    public static int getVerCode(Context context) {
        int verCode = -1;
        try {
            verCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return verCode;
    }

    /**
     * Reads versionName the same way, falling back to "" on failure; getParamString puts this
     * value into both the signed text and the envelope.
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return verName;
    }

    // 获取手机设备号
    public static String getImei(Context context) {
        // getDeviceId requires the READ_PHONE_STATE permission on Android.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        return imei;
    }
    /**
     * Same hex output as getMd5, used here for request signatures; returns "" rather than a hash
     * if MD5 is unavailable.
     */
    public static String Md5(String plainText) {
        String reStr = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(plainText.getBytes());
            byte b[] = md.digest();

            int i;

            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Adding 256 maps a negative byte into 0..255, so -16 becomes 240 ("f0"); values
                // below 16 are padded, so 5 prints "05".
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }

            reStr = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return reStr;
    }

    private static final String FORMAT = "json";//参数名 +参数值   不加分隔符

    /**
     * These fixed values go into both the signed text and the envelope of every getParamString
     * call; ACTION is empty, so the signed text has "action" followed directly by "app_key".
     */
    private static final String APP_KEY = "BilliardsAPP";
    private static final String SIGN_METHOD = "md5";
    private static final String ACTION = "";
    private static final String PLATFORM = "Android";

    public Tools() {
    }

    /** 获取请求头 */
    //HTTP  header 中"Aid"(App Id):应用程序标识
    //	"AName"(App Name):应用程序名称
    //	"Sign"(请求Header和请求Body的签名)
    //	签名算法: MD5[secret + Aid + AName + secret]

    /**
     *
     * @param aid  分配给每个应用程序的标识
     * @param aName 应用程序名称
     * @param secret 服务端应用程序密钥
     * @return 返回请求头
     */
    public static Map<String,String> getHeader(String aid,String aName ,String secret){
        Map<String,String> header =new HashMap();

        // With a null aid the map comes back empty, with no Aid, AName or Sign entry.
        if (aid!=null){

            header.put("Aid",aid);
            if (aName==null){
               aName = "";
            }
            // The name is URL-encoded in the platform default charset, and that encoded form is
            // also what gets signed, so "a b" is both sent and signed as "a+b".
            header.put("AName", URLEncoder.encode(aName));

            String sign = Tools.Md5(secret + aid+ URLEncoder.encode(aName) + secret);
            header.put("Sign",sign);
        }
        return header;
    }


    /**
     * 获取请求字符串
     */
    public static String getParamString(Context context ,String secret
            ,Map<String,String> dataMap){
        // Stays "" if any step throws, because the catch below swallows the exception.
        String param = "";

        try{
            // This JSON exists only for the signature; the envelope stores the map itself, which
            // Gson serializes again as a nested object.
            String data = new Gson().toJson(dataMap);
            String timestamp = "" + System.currentTimeMillis();
            String version = Tools.getVerName(context);
            StringBuffer sign_str = new StringBuffer();
            // Signed text is the secret, then each name in alphabetical order followed directly by
            // its value, then the secret again, for example
            // ...formatjsonplatformAndroidsign_methodmd5timestamp<ms>version<name> plus the
            // secret.
            sign_str.append(secret)
                    .append("action").append(ACTION)
                    .append("app_key").append(APP_KEY)
                    .append("data").append(data)
                    .append("format").append(FORMAT)
                    .append("platform").append(PLATFORM)
                    .append("sign_method").append(SIGN_METHOD)
                    .append("timestamp").append(timestamp)
                    .append("version").append(version)
                    .append(secret);

            // The envelope is a HashMap, so its key order in the output JSON is not fixed; only
            // the signed text has a defined order.
            Map<String,Object> paramDataMap =new HashMap<String,Object>();
            paramDataMap.put("Action", ACTION);
            paramDataMap.put("AppKey", APP_KEY);
            paramDataMap.put("Data", dataMap);
            paramDataMap.put("Format", FORMAT);
            paramDataMap.put("Platform", PLATFORM);
            paramDataMap.put("SignMethod", SIGN_METHOD);
            paramDataMap.put("Timestamp", timestamp);
            paramDataMap.put("Version", version);
            paramDataMap.put("Sign", Tools.Md5(sign_str.toString()));

            param = new Gson().toJson(paramDataMap);
            LogUtil.getInstance().i("param", param);

        }
        catch (Exception e){
        }
        return param;
    }

    /**
     * Builds the same envelope and signature for any object Gson can serialize; a
     * Map<String,String> argument binds to the more specific overload above at compile time.
     */
    public static String getParamString(Context context ,String secret
            ,Object dataMap){
        String param = "";
        try{
            String data = new Gson().toJson(dataMap);
            String timestamp = "" + System.currentTimeMillis();
            String version = Tools.getVerName(context);
            StringBuffer sign_str = new StringBuffer();
            sign_str.append(secret)
                    .append("action").append(ACTION)
                    .append("app_key").append(APP_KEY)
                    .append("data").append(data)
                    .append("format").append(FORMAT)
                    .append("platform").append(PLATFORM)
                    .append("sign_method").append(SIGN_METHOD)
                    .append("timestamp").append(timestamp)
                    .append("version").append(version)
                    .append(secret);

            Map<String,Object> paramDataMap =new HashMap<String,Object>();
            paramDataMap.put("Action", ACTION);
            paramDataMap.put("AppKey", APP_KEY);
            paramDataMap.put("Data", dataMap);
            paramDataMap.put("Format", FORMAT);
            paramDataMap.put("Platform", PLATFORM);
            paramDataMap.put("SignMethod", SIGN_METHOD);
            paramDataMap.put("Timestamp", timestamp);
            paramDataMap.put("Version", version);
            paramDataMap.put("Sign", Tools.Md5(sign_str.toString()));

            param = new Gson().toJson(paramDataMap);
                    LogUtil.getInstance().i("param", param);
        }
        catch (Exception e){
        }
        return param;
    }
}
