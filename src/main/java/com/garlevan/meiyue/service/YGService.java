/*
 * An Android service that creates the app's manager singletons in onCreate and keeps two
 * registries: open activities and request listeners. Connectivity broadcasts reach the listeners
 * through a ConnectionChangeReceiver that wraps a NetworkEventForwarder, which calls
 * notifyListeners with an Event. Both registries are LinkedLists that are guarded by synchronizing
 * on the lists themselves. Both are created in onCreate, so add, remove or notify calls made
 * before then synchronize on null and throw NullPointerException. onBind returns null, so the
 * service is reached by starting it and then calling getInstance(), not by binding to it.
 */
package com.garlevan.meiyue.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.garlevan.meiyue.api.request.ApiConfig;
import com.garlevan.meiyue.api.response.MessageManager;
import com.garlevan.meiyue.event.Event;
import com.garlevan.meiyue.event.RequestListener;
import com.garlevan.meiyue.manager.image.ImageLoaderManager;
import com.garlevan.meiyue.manager.location.LocationManager;
import com.garlevan.meiyue.manager.network.ConnectionChangeReceiver;
import com.garlevan.meiyue.manager.order.OrderManager;
import com.garlevan.meiyue.manager.payment.WXManager;
import com.garlevan.meiyue.manager.push.XGPushHelper;
import com.garlevan.meiyue.manager.request.RequestManager;
import com.garlevan.meiyue.manager.salon.SalonManager;
import com.garlevan.meiyue.manager.session.SessionManager;
import com.garlevan.meiyue.manager.shop.ShopManager;
import com.garlevan.meiyue.manager.user.UserManager;
import com.garlevan.meiyue.utils.AppHelper;

import java.util.LinkedList;
import java.util.List;

/**
 * Long-lived service that owns the app-wide managers, the tracked activities and the request
 * listeners. Other code reaches it through getInstance(), which returns null until onCreate has
 * run and again once onDestroy has run.
 */
public class YGService extends Service {

    /**
     * Each manager field is assigned in onCreate and stays null until then; the getters below only
     * return the field.
     */
    private SessionManager sessionManager;
    private RequestManager requestManager;
    private LocationManager locationManager;
    private ShopManager shopManager;
    private MessageManager messageManager;
    private ApiConfig apiConfig;
    private UserManager userManager;
    private ImageLoaderManager imageLoaderManager;

    /**
     * Set in onCreate and cleared in onDestroy. Callers of getInstance() must handle null before
     * the service is created.
     */
    private static YGService instance;

    /**
     * Activities registered through addActivity, kept without duplicates; finishAllActivities
     * closes them.
     */
    private List<Activity> activities;

    /**
     * Targets of notifyListeners; every read and change synchronizes on this list.
     */
    private List<RequestListener> listeners;

    /**
     * Built by createNetworkReceiver, registered in onCreate and unregistered in onDestroy.
     */
    private ConnectionChangeReceiver connectionReceiver;

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private XGPushHelper pushManager;

    private WXManager wxManager;

    private OrderManager orderManager;

    private SalonManager salonManager;

    public UserManager getUserManager() {
        return userManager;
    }

    public SalonManager getSalonManager() {
        return salonManager;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Service#onBind(android.content.Intent)
     */
    @Override
    public IBinder onBind(Intent intent) {
        // A null binder means clients cannot bind; they use getInstance() once the service has
        // been created.
        return null;
    }

    /**
     * @return shopManager
     */
    public ShopManager getShopManager() {
        return shopManager;
    }

    /**
     * @return requestManager
     */
    public RequestManager getRequestManager() {
        return requestManager;
    }

    /**
     * @return apiConfig
     */
    public ApiConfig getApiConfig() {
        return apiConfig;
    }

    /**
     * @return sessionManager
     */
    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /**
     * @return pushManager
     */
    public XGPushHelper getPushManager() {
        return pushManager;
    }

    public static YGService getInstance() {
        return instance;
    }

    /**
     * @return orderManager
     */
    public OrderManager getOrderManager() {
        return orderManager;
    }

    /**
     * @return wxManager
     */
    public WXManager getWxManager() {
        return wxManager;
    }

    /**
     * @return locationManager
     */
    public LocationManager getLocationManager() {
        return locationManager;
    }

    /**
     * @return imageLoaderManager
     */
    public ImageLoaderManager getImageLoaderManager() {
        return imageLoaderManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Managers get the application context rather than this service, whose lifetime ends at
        // onDestroy.
        sessionManager = SessionManager.getInstance(this.getApplicationContext());
        requestManager = RequestManager.getInstance(this.getApplicationContext());
        locationManager = LocationManager.getInstance(this.getApplicationContext());

        shopManager = ShopManager.getInstance();
        apiConfig = ApiConfig.getInstance(this.getApplicationContext());
        // The development flag lives in its own preferences file and defaults to false, so
        // setUseTestServer receives true only when the flag has been stored as true.
        SharedPreferences preferences = getSharedPreferences(AppHelper.DEV_PREF_NAME,
                Context.MODE_PRIVATE);
        boolean isDevelopment = preferences.getBoolean(AppHelper.KEY_IS_DEVELOPMENT,
                false);

        apiConfig.setUseTestServer(isDevelopment);
        userManager = UserManager.getInstance(this.getApplicationContext());
        // The lists must exist before the receiver is registered: the receiver gets a
        // NetworkEventForwarder whose callbacks call notifyListeners, which synchronizes on
        // listeners.
        activities = new LinkedList<Activity>();
        listeners = new LinkedList<RequestListener>();
        // createNetworkReceiver has to run first, because registerNetworkReceiver registers
        // whatever connectionReceiver holds.
        createNetworkReceiver();
        registerNetworkReceiver();
        // From this point getInstance() returns this service, even though pushManager, wxManager,
        // messageManager, orderManager, salonManager and imageLoaderManager are assigned only
        // below.
        instance = this;

        pushManager = XGPushHelper.getInstance(this.getApplicationContext());
        // This registration is balanced by pushManager.unregisterPush() in onDestroy.
        pushManager.register();
        wxManager = WXManager.getInstance(this.getApplicationContext());

        messageManager = MessageManager.getInstance(this.getApplicationContext());
        orderManager = OrderManager.getInstance(
                this.getApplicationContext());
        salonManager = SalonManager.getInstance();
        imageLoaderManager = ImageLoaderManager.getInstance(
                this.getApplicationContext());
    }

    /**
     * @return messageManager
     */
    public MessageManager getMessageManager() {
        return messageManager;
    }

    /**
     * Null is ignored, and a listener that is already present (by equals) is not added twice, so
     * each listener gets each event once.
     */
    public void addListener(RequestListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        }
    }

    /**
     * Removing null or a listener that was never added has no effect.
     */
    public void removeListener(RequestListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                if (listeners.contains(listener)) {
                    listeners.remove(listener);
                }
            }
        }
    }

    /**
     * Null is ignored and an activity already tracked (by equals) is not added again.
     */
    public void addActivity(Activity activity) {
        if (activity != null) {
            synchronized (activities) {
                if (!activities.contains(activity)) {
                    activities.add(activity);
                }
            }
        }
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            synchronized (activities) {
                if (activities.contains(activity)) {
                    activities.remove(activity);
                }
            }
        }
    }

    /**
     * Calls finish() on every tracked activity but leaves them in the list; only removeActivity
     * drops an entry.
     */
    public void finishAllActivities() {
        synchronized (activities) {
            for (Activity activity : activities) {
                activity.finish();
            }
        }
    }

    /**
     * Null events are dropped. Listeners are called in registration order while the list lock is
     * held, so addListener and removeListener on other threads wait until every onResult has
     * returned.
     */
    public void notifyListeners(Event evt) {
        if (evt != null) {
            synchronized (listeners) {
                for (RequestListener listener : listeners) {
                    listener.onResult(evt);
                }
            }
        }
    }

    /**
     * Listens for ConnectivityManager.CONNECTIVITY_ACTION with the receiver built by
     * createNetworkReceiver.
     */
    public void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectionReceiver, filter);

    }

    /**
     * Android throws IllegalArgumentException for a receiver that is not registered, so this must
     * follow registerNetworkReceiver.
     */
    public void unregisterNetworkReceiver() {
        unregisterReceiver(connectionReceiver);
    }

    /**
     * Each call replaces connectionReceiver, and unregisterNetworkReceiver acts only on the
     * current one.
     */
    public void createNetworkReceiver() {
        connectionReceiver = new ConnectionChangeReceiver(
                new NetworkEventForwarder(this));
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Service#onStartCommand(android.content.Intent, int, int)
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Teardown order: stop requests, clear the session, close tracked activities, stop network
     * callbacks, clear user info, unregister push, drop the instance. super.onDestroy() runs last.
     */
    @Override
    public void onDestroy() {
        requestManager.destroy();
        sessionManager.clearSession();
        finishAllActivities();
        unregisterNetworkReceiver();
        userManager.clearUserInfo();
        pushManager.unregisterPush();
        // The instance is cleared only after the teardown calls above, so getInstance() still
        // returns this service while they run.
        instance = null;
        super.onDestroy();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Service#onUnbind(android.content.Intent)
     */
    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Service#onRebind(android.content.Intent)
     */
    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

}
