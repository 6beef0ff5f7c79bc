/*
 * A Volley request that sends an optional UTF-8 string body and a Cookie header, and hands the raw
 * NetworkResponse to its listener without parsing it. Each request is logged through AppHelper,
 * and so is each response or error; logging failures on the response side are caught so they
 * cannot fail the request.
 */
package com.garlevan.meiyue.api.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.garlevan.meiyue.utils.AppHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 提交自定义报文头部的请求。
 * 
 */
public class CookieRequest extends Request<NetworkResponse> {
  /** Charset for the request body. */
  protected static final String PROTOCOL_CHARSET = "utf-8";
  /** Map for customized headers. */
  private Map<String, String> headers = new HashMap<String, String>( 1 );
  private Response.Listener<NetworkResponse> listener;
  private final String body;
  public String rawBody;

  /**
   * 构造提交自定义报头的请求。
   * 
   * @param method 提交请求方式
   * @param url 提交请求的URL地址
   * @param body 提交发送的字串，可以为null
   * @param listener 请求成功监听器
   * @param errorListener 请求失败监听器
   */
  public CookieRequest( int method , String url , String body , Response.Listener<NetworkResponse> listener ,
      Response.ErrorListener errorListener ) {
    super( method , url , errorListener );
    this.listener = listener;
    this.body = body;

    // Logging happens when the request is built, before it is queued.
    AppHelper.getInstance().logRequest( method , url , body );
  }

  @Override
  public byte[] getBody() throws AuthFailureError {
    try {
      // A null body means no body is sent, and an encoding failure also yields null.
      return body == null ? null : body.getBytes( PROTOCOL_CHARSET );
    } catch ( UnsupportedEncodingException uee ) {

    }
    return null;
  }

  @Override
  protected void deliverResponse( NetworkResponse response ) {
    listener.onResponse( response );
  }

  /**
   * Get customized headers.
   */
  @Override
  public Map<String, String> getHeaders() throws AuthFailureError {
    // Returns the live map, so a setCookie call made before the request is sent is included.
    return headers;
  }

  /**
   * Set cookie header for the customized headers.
   * 
   * @param cookie
   */
  public void setCookie( String cookie ) {
    // A second call replaces the earlier Cookie value, since the map holds one entry per name.
    headers.put( "Cookie" , cookie );
  }

  @Override
  protected Response<NetworkResponse> parseNetworkResponse( NetworkResponse response ) {
    try {
      AppHelper.getInstance().logResponse( response );
    } catch ( Exception e ) {
      e.printStackTrace();
    }
    // The response is delivered unchanged, with a cache entry built from its cache headers.
    return Response.success( response , HttpHeaderParser.parseCacheHeaders( response ) );
  }

  @Override
  protected VolleyError parseNetworkError( VolleyError error ) {
    try {
      // error.networkResponse is null for failures with no HTTP reply; any exception from logging
      // is caught here.
      AppHelper.getInstance().logResponse( error.networkResponse );
    } catch ( Exception e ) {
      e.printStackTrace();
    }
    return super.parseNetworkError( error );
  }

}
