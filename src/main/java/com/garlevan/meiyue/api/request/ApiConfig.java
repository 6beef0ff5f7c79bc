package com.garlevan.meiyue.api.request;

import android.content.Context;

import com.garlevan.meiyue.utils.Logger;

/**
 * <p>
 * The definitions for API based on HTTP protocol sent to the server.
 * </p>
 * 
 * 
 */
public class ApiConfig {
  //定义单例实例
  private static ApiConfig INSTANCE;
  //TAG for helper class.
  private static final String LOG_TAG = "com.garlevan.ygmy.httpclient.HttpClientHelper";
  //日志器
  private static Logger LOGGER = Logger.getInstance();
  // Server host definition.
  public static final String TEST_HOST = "test.server.example";
  /**
   * buildAdsUrl and buildSalonUrl pick TEST_HOST or PROD_HOST from useTestServer; neither host
   * includes a scheme or path, which the builders add.
   */
  public static final String PROD_HOST = "m.server.example";
  /**
   * Null until a build method or setHost assigns it; each build call overwrites it, so a value
   * from setHost lasts only until the next build.
   */
  private String host;
  // Path for ads api.
  public static final String ADS_PATH = "ygads/api/1.0/";
  // Path for salon and app api.
  public static final String SALON_PATH = "ygmy/app/1.0/salon/";
  public static final int BUFFER_SIZE = 1024;
  /**
   * Both timeouts are 5000, which is five seconds in the milliseconds the _MS suffix names.
   */
  public static final int CONNECT_TIMEOUT_MS = 5000;
  public static final int READ_TIMEOUT_MS = 5000;
  /**
   * Seconds of the SMS resend countdown on the register, retrieve password and profile screens.
   */
  public static final int SMS_COUNTDOWN_SECONDS = 59;
  /**
   * DELAY_MS and INTERVAL_MS are both 1000, one second each by the same suffix.
   */
  public static final int DELAY_MS = 1000;
  public static final int INTERVAL_MS = 1000;
  public static final int MAX_RETRY_COUNT = 3;
  // Field definition for app update.
  //应用程序自动更新服务
  public static final String UPDATE_CHECK_URL = "https://update.server.example/getapp/android_update.json";
  public static final String VERSION_CODE = "ver_code";
  public static final String VERSION_NAME = "ver_name";
  public static final String VERSION_SIZE = "ver_size";
  /**
   * UPDATE_URL, PRODUCT_URL, LINK_URL and ORDER_URL all equal url, so any of them reads or writes
   * the same key.
   */
  public static final String UPDATE_URL = "url";
  public static final String DESC = "desc";
  /**
   * Request keys follow. PasswordRetriveSmsCodeThread uses KEY_PH and KEY_VC to build its ph= and
   * vc= pairs, and KEY_UN and KEY_USERNAME below both hold un.
   */
  public static final String KEY_GD = "gd";
  //用户名
  public static final String KEY_UN = "un";
  //用户昵称
  public static final String KEY_NN = "nn";
  //用户联系电话
  public static final String KEY_PH = "ph";
  //密码
  public static final String KEY_PW = "pw";
  //新密码
  public static final String KEY_NPW = "npw";
  //邮件
  public static final String KEY_EM = "em";
  //验证码
  public static final String KEY_VC = "vc";
  //短信验证码
  public static final String KEY_SMSVC = "smsvc";
  //用户名
  public static final String KEY_USERNAME = "un";
  //广告编号
  public static final String KEY_AD = "ad";
  public static final String KEY_QQ = "qq";
  public static final String KEY_EN = "en";
  public static final String KEY_RC = "rc";
  public static final String KEY_SN = "sn";
  public static final String KEY_DTN = "dtn";
  public static final String KEY_DTP = "dtp";
  public static final String PRODUCT_NAME = "product_name";
  public static final String CONTACT = "contact";
  public static final String CONTENT = "content";
  /**
   * PLATFORM is the key and PLATFORM_ANDROID a value for it.
   */
  public static final String PLATFORM = "plat";
  public static final String PLATFORM_ANDROID = "android";
  // Field definition.
  public static final String FLAG = "flag";
  //预订，状态查询
  public static final String ORDER_NO = "order_no";
  public static final String TRADE_STATE = "trade_state";
  public static final String PREPAY_INFO = "prepay_info";
  public static final String QUERY_RESULT = "query_result";
  public static final String APP_ID = "appid";
  public static final String PARTNER_ID = "partnerid";
  public static final String PREPAY_ID = "prepayid";
  public static final String PACKAGE = "package";
  public static final String NONCE_STR = "noncestr";
  public static final String TIMESTAMP = "timestamp";
  public static final String SIGN = "sign";
  /**
   * PAY_SALON_ID, REVIEW_SALON_ID and SALON_ID all equal salonid, while SALON_ID_KEY is salon_id,
   * a different key.
   */
  public static final String PAY_SALON_ID = "salonid";
  // API path definition.
  public static final String SALONS_QUERY_PATH = "salons/query/";
  /**
   * Endpoint paths are appended verbatim after a base path, so a leading slash would give a double
   * slash. Most end in a slash, but SALON_DETAIL_PATH and the four STAFFS_ paths do not, so their
   * URLs end without one.
   */
  public static final String SALONS_SEARCH_PATH = "salons/search/";         //商家查询
  public static final String SALON_DETAIL_PATH = "salons/detail";           //商家详情
  public static final String SALON_LOGIN_PATH = "salons/login/";            //商家登录
  public static final String SALON_BIND_WX_PATH = "salons/bindwx/";         //商家绑定
  public static final String SALON_REGISTER_PATH = "salons/register/";      //商家注册
  public static final String STATUS_QUERY_PATH = "status/query/";
  public static final String STAFFS_QUERY_PATH = "staffs/query";
  public static final String STAFFS_RESERVE_PATH = "staffs/reserve";
  public static final String STAFFS_DETAIL_PATH = "staffs/detail";
  public static final String STAFFS_REVIEW_PATH = "staffs/review";
  public static final String ORDERS_CREATE_PATH = "orders/create/";
  public static final String ORDERS_CANCEL_PATH = "orders/cancel/";
  public static final String ORDERS_QUERY_PATH = "orders/query/";
  public static final String ORDERS_REVIEW_PATH = "orders/review/";
  public static final String ORDERS_DELETE_PATH = "orders/delete/";
  public static final String ORDERS_PAY_WX_TIPS_PATH = "orders/paywxtips/";
  public static final String ORDERS_WX_RESULT_PATH = "orders/getwxtipsresult/";
  public static final String FAVORITES_QUERY_PATH = "favorites/query/";
  public static final String FAVORITES_ADD_PATH = "favorites/add/";
  public static final String FAVORITES_DELETE_PATH = "favorites/delete/";
  public static final String USERS_REGISTER_PATH = "users/register/";
  public static final String USERS_QUERY_PATH = "users/query/";
  public static final String USERS_UPDATE_PATH = "users/update/";
  public static final String USERS_LOGIN_PATH = "users/login/";
  public static final String USERS_LOGOUT_PATH = "users/logout/";
  public static final String PASSWORD_RESET_PATH = "password/reset/";
  public static final String PASSWORD_CHANGE_PATH = "password/change/";
  public static final String PUSH_LOG_PATH = "debug/pushlog/";

  /**
   * Like every path here, these carry no query string, so callers append any ?key=value part
   * themselves.
   */
  public static final String SMS_CODE_PATH = "anonymous/getsmsvc/";
  public static final String EXISTS_PATH = "anonymous/exists/";
  public static final String IMG_CODE_PATH = "anonymous/getimgvc/";

  public static final String BANNERS_PATH = "ads/getbanners/";
  public static final String PROMOTIONS_PATH = "ads/getpromotions/";

  public static final String FEEDBACK_PATH = "users/feedback/";
  // Header names.
  public static final String COOKIE = "Cookie";
  /**
   * COOKIE names the request header, and CookieRequest.setCookie writes the same literal Cookie
   * rather than this constant; SET_COOKIE names the response header.
   */
  public static final String SET_COOKIE = "Set-Cookie";
  // Field definition.
  public static final String GRADE = "grade";
  public static final String PRICE = "price";
  public static final String POSITION = "position";
  public static final String REGISTER_TIME = "register_time";
  public static final String SERVICE_COUNT = "service_count";
  public static final String INTRO = "intro";
  public static final String IMAGE_URL = "image_url";
  public static final String IMAGE_URL_LIST = "image_url_list";
  public static final String STAFF_TITLE = "staff_title";
  public static final String PRODUCT_URL = "url";
  public static final String SALONS = "salons";
  public static final String FLOOR_PRICE = "floor_price";
  /**
   * SALON_TITLE and ORDER_SALON_NAME both equal salon_name, and SALON_ADDR and ORDER_SALON_ADDR
   * both equal salon_addr.
   */
  public static final String SALON_TITLE = "salon_name";
  /**
   * SALON_IMAGE_URL and SALON_IMAGE_URL_LIST repeat the values of IMAGE_URL and IMAGE_URL_LIST.
   */
  public static final String SALON_IMAGE_URL = "image_url";
  public static final String SALON_IMAGE_URL_LIST = "image_url_list";
  public static final String SALON_ADDR = "salon_addr";
  public static final String TELEPHONE = "telephone";
  public static final String LINK_URL = "url";
  public static final String SALON_INTRO = "salon_intro";
  public static final String COORDINATE = "coordinate";
  public static final String DISTANCE = "distance";
  public static final String COMMENTS = "comments";
  public static final String REVIEWS = "reviews";
  public static final String REVIEW_SALON_ID = "salonid";
  public static final String REVIEW_ORDER_ID = "orderid";
  public static final String KEY_AA = "aa";
  public static final String KEY_AS = "as";
  public static final String KEY_AT = "at";
  public static final String KEY_AC = "ac";
  public static final String KEY_BA = "ba";
  public static final String KEY_BS = "bs";
  public static final String KEY_BT = "bt";
  public static final String KEY_BC = "bc";
  // Field definitions.
  public static final String NAME = "name";
  public static final String ID = "id";
  public static final String TIME_SLOT = "time_slot";
  public static final String USER_NAME = "user_name";
  public static final String DATE = "date";
  public static final String ASSISTANT = "assistant";
  public static final String SKILL = "skill";
  public static final String ATTITUDE = "attitude";
  public static final String TIPS_FLAG = "tips_flag";
  public static final String BARBER = "barber";
  // Field definition.
  public static final String SALON_ID = "salonid";
  /**
   * The booking keys run together without underscores (barberid, barberdate), unlike the order
   * fields below such as barber_id and barber_date.
   */
  public static final String BARBER_ID = "barberid";
  public static final String BARBER_DATE = "barberdate";
  public static final String BARBER_TIME = "barbertime";
  public static final String ASSISTANT_ID = "assistantid";
  public static final String ASSISTANT_DATE = "assistantdate";
  public static final String ASSISTANT_TIME = "assistanttime";
  /**
   * ORDER_KEY and REVIEW_ORDER_ID are both orderid, while ORDER_ID below is order_id, a different
   * key.
   */
  public static final String ORDER_KEY = "orderid";
  // Field definition.
  public static final String CONFIRM_CODE = "confirm_code";
  public static final String ORDER_STATUS = "order_status";
  public static final String ASSISTANT_PRICE = "assistant_price";
  public static final String CONSUMER_PHONE = "consumer_phone";
  public static final String ORDER_ID = "order_id";
  public static final String ASSISTANT_NAME = "assistant_name";
  public static final String IS_PAID = "is_paid";
  public static final String ORDER_ASSISTANT_TIME = "assistant_time";
  public static final String ORDER_PRICE = "order_price";
  public static final String BARBER_TIME_SLOT = "barber_time_slot";
  public static final String ORDER_BARBER_TIME = "barber_time";
  public static final String BARBER_IMAGE_URL_LIST = "barber_image_url_list";
  public static final String ORDER_URL = "url";
  public static final String ORDER_REVIEWS = "order_reviews";
  public static final String BARBER_PRICE = "barber_price";
  public static final String ASSISTANT_INTRO = "assistant_intro";
  public static final String ASSISTANT_IMAGE_URL_LIST = "assistant_image_url_list";
  public static final String ORDER_TIME = "order_time";
  public static final String ORDER_SALON_NAME = "salon_name";
  public static final String ORDER_BARBER_DATE = "barber_date";
  public static final String BARBER_INTRO = "barber_intro";
  public static final String ASSISTANT_TIME_SLOT = "assistant_time_slot";
  public static final String BARBER_IMAGE_URL = "barber_image_url";
  public static final String ORDER_BARBER_ID = "barber_id";
  public static final String BARBER_NAME = "barber_name";
  public static final String ORDER_SALON_ADDR = "salon_addr";
  public static final String ORDER_ASSISTANT_DATE = "assistant_date";
  public static final String CONSUMER_NAME = "consumer_name";
  public static final String ASSISTANT_IMAGE_URL = "assistant_image_url";
  public static final String ORDER_ASSISTANT_ID = "assistant_id";
  // Field definition.
  public static final String SVC_TYPE = "svc_type";
  /**
   * PHONE is phone, distinct from KEY_PH (ph), which is used in the SMS request URL.
   */
  public static final String PHONE = "phone";
  public static final String EMAIL = "email";
  public static final String AD_URL = "ad_url";
  public static final String IMG_URL = "img_url";
  public static final String BANNERS = "banners";
  public static final String USER_INFO = "user_info";
  public static final String GENDER = "gender";
  /**
   * GENDER_MALE and GENDER_FEMALE are values for the GENDER key.
   */
  public static final String GENDER_MALE = "male";
  public static final String GENDER_FEMALE = "female";
  public static final String SECRET = "secret";
  public static final String NICKNAME = "nickname";
  // Field definition.
  public static final String ERR_MSG = "err_msg";
  /**
   * PasswordRetriveSmsCodeErrorListener reads this key with getString, which throws JSONException
   * when it is absent.
   */
  public static final String ERR_CODE = "err_code";
  /**
   * SESSION_ID (sessionid) and SSN_ID (ssnid) are separate keys.
   */
  public static final String SESSION_ID = "sessionid";
  public static final String SSN_ID = "ssnid";
  public static final String USER_ORDERS = "user_orders";
  public static final String WX_CODE = "wx_code";
  public static final String SALON_ID_KEY = "salon_id";
  // Return code for API.
  public static final String ERR_CODE_OK = "20000";
  /**
   * This code has six digits, while the others have five.
   */
  public static final String ERR_CODE_410000 = "410000";

  // Error code.
  public static final String ERR_CODE_42011 = "42011";
  public static final String ERR_CODE_42012 = "42012";
  /**
   * Defaults to true, so URLs point at TEST_HOST until setUseTestServer(false) is called.
   */
  private boolean useTestServer = true;
  public String buildAdsUrl(String path) {
    if (useTestServer)
      host = TEST_HOST;
    else
      host = PROD_HOST;
    return "https://" + host + "/" + ADS_PATH + path;
  }
  /**
   * Works like buildAdsUrl but with SALON_PATH: getStatusQueryUrl passes STATUS_QUERY_PATH and
   * gets /ygmy/app/1.0/salon/status/query/ after the host.
   */
  public String buildSalonUrl(String path) {
    if (useTestServer)
      host = TEST_HOST;
    else
      host = PROD_HOST;
    return "https://" + host + "/" + SALON_PATH + path;
  }
  /**
   * <p>
   * Constructor with context.
   * </p>
   *
   * @param context the context, not used.
   */
  private ApiConfig( Context context ) {

  }
  /**
   * Synchronized so two threads cannot both see INSTANCE null and create two objects. The context
   * matters only on the first call, and the constructor ignores it, so contexts passed later have
   * no effect.
   */
  public static synchronized ApiConfig getInstance( Context context ) {
    if( INSTANCE == null ) {
      INSTANCE = new ApiConfig( context );
    }
    return INSTANCE;
  }

  /**
   * Takes effect on the next build call; until then, host keeps its previous value.
   */
  public void setUseTestServer(boolean useTestServer) {
    this.useTestServer = useTestServer;
  }
  public boolean getUseTestServer() {
    return useTestServer;
  }
  /**
   * Returns the host chosen by the latest build call or setHost, or null if neither has run.
   */
  public String getHost() {
    return host;
  }
  /**
   * The builders do not read this value; they overwrite it, so it only changes what getHost
   * returns until the next build.
   */
  public void setHost(String host) {
    this.host = host;
  }
    /**
     * Null until setCookie is called; getCookie returns whatever was last set, with no validation.
     */
    private String cookie;
    public String getCookie() {
      return cookie;
    }

    public void setCookie(String cookie) {
      this.cookie = cookie;
    }
  /**
   * <p>
   * Builds the URL for querying salon status.
   * </p>
   */
  public String getStatusQueryUrl() {
    // Goes through buildSalonUrl, so it also resets host from useTestServer.
    return buildSalonUrl( STATUS_QUERY_PATH);
  }
}
