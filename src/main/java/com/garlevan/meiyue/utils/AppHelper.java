/*
 * Holds constants for preference files, keys, cache tags and the app id, plus a lazily created
 * singleton with debug-logging and file helpers. logRequest and logResponse turn HTTP traffic into
 * text and append it to HttpDebugLogHelper. appendToFile and readFile work on paths the caller
 * supplies. md5 produces lowercase hex, and readStream is static. logResponse, appendToFile and
 * readFile print and swallow their exceptions, while md5 wraps its checked exceptions in
 * RuntimeException.
 */
package com.garlevan.meiyue.utils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.garlevan.meiyue.manager.common.HttpDebugLogHelper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.util.EncodingUtils;

public class AppHelper {

    public static final String XG_TOKEN_PREF = "XG_TOKEN_PREF";

    public static final String PLATFORM = "android";

    public static final String FIRST_PREF_NAME = "YGMY_FIRST_PREF";

    /**
     * YGService.onCreate reads KEY_IS_DEVELOPMENT from this file to choose setUseTestServer,
     * defaulting to false.
     */
    public static final String DEV_PREF_NAME = "YGMY_DEV_PREF";

    public static final String KEY_IS_FIRST = "bIsFirst";

    public static final String KEY_IS_DEVELOPMENT = "bIsDevelopment";

    public static final String KEY_XG_TOKEN = "xgtoken";

    public static final int DEFAULT_LIMIT = 500;

    public static final String APP_NAME = "SAMPLEAPP";

    public static final String AD_CACHE_START_TAG = "[%AD_CAHED_START%]";

    public static final String AD_CACHE_END_TAG = "[%AD_CAHED_END%]";

    public static final String BANNER_CACHE_START_TAG = "[%BANNER_CAHED_START%]";

    public static final String BANNER_CACHE_END_TAG = "[%BANNER_CAHED_END%]";

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static final boolean DEBUG_MODE = false;

    private static AppHelper instance;

    private AppHelper() {

    }

    /**
     * Created on first call; the class has no instance fields, so every instance behaves the same.
     */
    public static AppHelper getInstance() {
        if (instance == null)
            instance = new AppHelper();
        return instance;
    }

    /**
     * Copies in 1024-byte chunks until read() returns -1, then closes the stream and decodes all
     * bytes with the platform default charset. If read() throws, the IOException propagates before
     * close() is reached.
     */
    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        return out.toString();
    }

    /**
     * Decodes response.data with the default charset; a null response or null data ends in a
     * caught exception, and nothing is logged.
     */
    public void logResponse(NetworkResponse response) {

        try {
            HttpDebugLogHelper.getInstance().append(new String(response.data) + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * An unknown method code leaves methodStr empty, so the line starts with a space. Example:
     * POST, "/a", "{}" appends "POST /a\n{}\n"; a null body is appended as "null".
     */
    public void logRequest(int method, String url, String body) {
        String methodStr = "";
        // Volley Request.Method codes
        switch (method) {
            case Request.Method.GET:
                methodStr = "GET";
                break;
            case Request.Method.POST:
                methodStr = "POST";
                break;
            case Request.Method.PUT:
                methodStr = "PUT";
                break;
            case Request.Method.DELETE:
                methodStr = "DELETE";
                break;
            case Request.Method.HEAD:
                methodStr = "HEAD";
                break;
            case Request.Method.OPTIONS:
                methodStr = "OPTIONS";
                break;
            case Request.Method.TRACE:
                methodStr = "TRACE";
                break;
            case Request.Method.PATCH:
                methodStr = "PATCH";
                break;
            default:
                break;
        }
        String logStr = "";
        logStr += methodStr + " " + url + "\n";
        logStr += body + "\n";
        HttpDebugLogHelper.getInstance().append(logStr);

    }

    /**
     * Append mode keeps existing content; text is encoded with the default charset. A null string
     * or a failed write is printed and ignored.
     */
    public void appendToFile(String fileName, String strings) {

        try {
            FileOutputStream fout = new FileOutputStream(fileName, true);

            byte[] bytes = strings.getBytes();

            fout.write(bytes);

            fout.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * available() is taken as the file size and read() is called once, so the result depends on
     * that single read filling the buffer. Bytes are decoded as UTF-8; a missing file returns "".
     */
    public String readFile(String fileName) {

        String res = "";

        try {

            FileInputStream fin = new FileInputStream(fileName);

            int length = fin.available();

            byte[] buffer = new byte[length];
            fin.read(buffer);

            res = EncodingUtils.getString(buffer, "UTF-8");

            fin.close();

        } catch (Exception e) {

            e.printStackTrace();

        }

        return res;

    }

    /**
     * Hashes the UTF-8 bytes and writes each of the 16 digest bytes as two hex digits, so the
     * result is always 32 characters. Example: byte 0x0a passes the < 0x10 check and becomes "0a"
     * instead of "a". A null data throws NullPointerException.
     */
    public String md5(String data) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            byte[] result = digest.digest(data.getBytes("UTF-8"));

            StringBuilder sb = new StringBuilder(result.length * 2);
            for (byte b : result) {
                if ((b & 0xff) < 0x10)
                    sb.append("0");
                sb.append(Integer.toHexString(b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }
}
