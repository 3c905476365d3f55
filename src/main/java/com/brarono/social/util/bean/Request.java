/*
 * Builds a signed API request envelope holding a fixed app key, format, platform and sign method,
 * a millisecond timestamp, the app's version name and a payload. The secret-taking constructors
 * join each field name with its value in alphabetical key order. They wrap that string in the
 * secret on both sides and store CommonUtil.md5Hex of the result as Sign, with Gson producing the
 * data part. Setters change fields afterwards without recomputing Sign.
 */
package com.brarono.social.util.bean;

import android.content.Context;

import com.google.gson.Gson;
import com.brarono.social.util.CommonUtil;

import java.util.Map;

public class Request<T> {

    private String Action;
    private String AppKey;
    private T Data;
    private String Format;

    public String getAction() {
        return this.Action;
    }

    public void setAction(String Action) {
        this.Action = Action;
    }

    public String getAppKey() {
        return this.AppKey;
    }

    public void setAppKey(String AppKey) {
        this.AppKey = AppKey;
    }

    public T getData() {
        return this.Data;
    }

    public void setData(T Data) {
        this.Data = Data;
    }

    public String getFormat() {
        return this.Format;
    }

    public void setFormat(String Format) {
        this.Format = Format;
    }

    public String getPlatform() {
        return this.Platform;
    }

    public void setPlatform(String Platform) {
        this.Platform = Platform;
    }

    public String getSignMethod() {
        return this.SignMethod;
    }

    public void setSignMethod(String SignMethod) {
        this.SignMethod = SignMethod;
    }

    public String getTimestamp() {
        return this.Timestamp;
    }

    public void setTimestamp(String Timestamp) {
        this.Timestamp = Timestamp;
    }

    public String getVersion() {
        return this.Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    private String Platform;
    private String SignMethod;
    private String Timestamp;
    private String Version;
    /**
     * Sign is written only by the secret-taking constructors or setSign, and nothing recomputes it
     * when another field changes.
     */
    private String Sign;

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    @Override
    public String toString() {
        return "Request{" +
                "Action='" + Action + '\'' +
                ", AppKey='" + AppKey + '\'' +
                ", Data=" + Data +
                ", Format='" + Format + '\'' +
                ", Platform='" + Platform + '\'' +
                ", SignMethod='" + SignMethod + '\'' +
                ", Timestamp='" + Timestamp + '\'' +
                ", Version='" + Version + '\'' +
                ", Sign='" + Sign + '\'' +
                '}';
    }

    /**
     * Sign is computed from Data and the other fields as they are here, so changing Data or any
     * signed field later leaves Sign describing the old values.
     */
    public Request(Context context, String secret, T data) {
        this.Data = data;
        // Action stays empty, so in the signed string "action" is followed directly by "app_key".
        this.Action = "";
        this.AppKey = "shop";
        this.Format = "json";
        this.Platform = "Android";
        this.SignMethod = "md5";
        // Read once and reused for both the signed string and the Timestamp field, so the two
        // always match.
        String timestamp = System.currentTimeMillis() + "";
        // string to sign: secret, then key/value pairs, then secret again
        StringBuffer buffer = new StringBuffer();
        buffer.append(secret);
        buffer.append("action").append(this.Action);
        buffer.append("app_key").append(this.AppKey);
        // The sign covers this Gson JSON text, so a different serialization of the same Data would
        // not reproduce it.
        buffer.append("data").append(new Gson().toJson(this.Data));
        buffer.append("format").append(this.Format);
        buffer.append("platform").append(this.Platform);
        buffer.append("sign_method").append(this.SignMethod);
        buffer.append("timestamp").append(timestamp);
        // The version name is fetched here and again for the field below, and the two calls must
        // return the same value for Sign to cover the stored Version.
        buffer.append("version").append(CommonUtil.getVersionName(context));
        buffer.append(secret);
        setTimestamp(timestamp);
        setVersion(CommonUtil.getVersionName(context));
        setSign(CommonUtil.md5Hex(buffer.toString()));
    }


    public Request(Context context, Map<String, String> values) {


    }

    /**
     * Signs exactly like the payload constructor, but with no payload supplied.
     */
    public Request(Context context, String secret) {
        this.Action = "";
        this.AppKey = "shop";
        this.Format = "json";
        this.Platform = "Android";
        this.SignMethod = "md5";
        // Because of the unchecked cast, Data holds a String whatever T is; Gson serializes it as
        // two quote characters, so the signed data part is "" rather than null.
        this.Data = (T) "";
        String timestamp = System.currentTimeMillis() + "";
        // string to sign: secret, then key/value pairs, then secret again
        StringBuffer buffer = new StringBuffer();
        buffer.append(secret);
        buffer.append("action").append(this.Action);
        buffer.append("app_key").append(this.AppKey);
        buffer.append("data").append(new Gson().toJson(this.Data));
        buffer.append("format").append(this.Format);
        buffer.append("platform").append(this.Platform);
        buffer.append("sign_method").append(this.SignMethod);
        buffer.append("timestamp").append(timestamp);
        buffer.append("version").append(CommonUtil.getVersionName(context));
        buffer.append(secret);
        setTimestamp(timestamp);
        setVersion(CommonUtil.getVersionName(context));
        setSign(CommonUtil.md5Hex(buffer.toString()));
    }

}
