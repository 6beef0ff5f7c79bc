/*
 * Tracks the device position through the Baidu LocationClient and passes every fix on to
 * registered RequestListener objects. getInstance builds the single instance, and its constructor
 * configures and starts the client at once, so results begin arriving as soon as the instance
 * exists. The client calls onReceiveLocation, which stores coordinates only for GPS, network and
 * offline fixes and then notifies with code 2, or with code 3 for any other type. The listener
 * list is shared between add/remove callers and the client callback, so every access synchronizes
 * on the list itself.
 */
package com.garlevan.meiyue.manager.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.garlevan.meiyue.event.LocationRequest;
import com.garlevan.meiyue.event.RequestListener;
import com.garlevan.meiyue.utils.Logger;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 * 监听手机地理位置更新事件的模块，包括GPS方式，网络方式
 */
public class LocationManager implements BDLocationListener{
	public static final boolean OPEN_GPS = true; // 是否打开GPS
	//可选，设置定位模式，默认高精度
    //LocationMode.Hight_Accuracy：高精度；
    //LocationMode. Battery_Saving：低功耗；
    //LocationMode. Device_Sensors：仅使用设备；
	public static final LocationClientOption.LocationMode LOCATION_MODE = LocationClientOption.LocationMode.Hight_Accuracy;//高精度
	public static final String COOR_TYPE = "gcj02"; // 返回的定位结果坐标类型为gcj02
	public static final int SCAN_SPAN = 1000; // 设置发起定位请求的间隔时间为1000ms
	public static final boolean IGNORE_KILL_PROCESS = false; // 设置是否在stop的时候杀死这个进程，默认杀死  
	public static final boolean LOCATION_NOTIFY = true; // 设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认true
	public static final boolean ENABLE_SIMULATE_GPS = false; // 可选，设置是否允许模拟GPS的定位结果
	public static final boolean NEED_LOCATION_DESCRIBE = true; // 设置获取位置信息
	public static final boolean NEED_LOCATION_POI_LIST = true; 
	private static final String LOG_TAG = "com.garlevan.ygmy.activity.UserInfoActivity";

	/**
	 * Registered receivers of each result; a LinkedList that also serves as the lock for every
	 * add, remove and notify.
	 */
	private List<RequestListener> listeners;
	public LocationClient locationClient = null;
	private Context context = null;
	/**
	 * Coordinates of the last accepted fix; they stay 0.0 until the first accepted one and are
	 * left unchanged by rejected fixes.
	 */
	private double latitude;
	private double longitude;
	private static LocationManager instance;
	private static Logger logger = Logger.getInstance();
	/** 构造LocationManager对象，负责GPS定位，移动网络定位，和WIFI定位
	 * @param context 上下文环境对象
	 **/
	private LocationManager(Context context) {
		this.context = context;
		// 初始化监听器列表
		listeners = new LinkedList<RequestListener>();	
		// 初始化调用locationClient
		int res = initLocationService();		
		// initLocationService returns 0 on success and 1 if any step threw; failure is only
		// logged, so the instance still exists, and locationClient stays null if its constructor
		// was the step that threw.
		if(res != 0){
			logger.error(LOG_TAG, "initLocationService error");
		}
	}
	
	/** 获取LocationManager实例,单例
	 * @param context 上下文环境对象
	 **/
	public synchronized static LocationManager getInstance(Context context){
		// Only the context from the first call is kept; later calls ignore their argument.
		if(instance == null) instance = new LocationManager(context);
		return instance;
	}
	
	/**
	 * @return 0:成功， 1:失败
	 **/
	private int initLocationService(){
		try{
			// 初始化LocationClient类
			locationClient = new LocationClient(context);
			// The listener and options are applied before start() so the client runs with this
			// configuration from its first request.
			locationClient.registerLocationListener(this); // 注册监听函数
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(LOCATION_MODE);
			option.setCoorType(COOR_TYPE);
			option.setScanSpan(SCAN_SPAN);
			option.setOpenGps(OPEN_GPS);
			option.setLocationNotify(LOCATION_NOTIFY);
			option.setIgnoreKillProcess(IGNORE_KILL_PROCESS);
			option.setEnableSimulateGps(ENABLE_SIMULATE_GPS);
			option.setIsNeedLocationDescribe(NEED_LOCATION_DESCRIBE);
			option.setIsNeedLocationPoiList(NEED_LOCATION_POI_LIST);
			locationClient.setLocOption(option);
			locationClient.start();
			return 0;
		} catch (Exception e){
			logger.error(LOG_TAG, "e :"+e);
			e.printStackTrace();
		}
		return 1;
	}
	
	/** 添加位置更新的监听器
	 * 
	 **/
	public void addListener(RequestListener listener) {
		synchronized(listeners) {
			// The contains check keeps each listener in the list at most once, so a repeated add
			// does not produce duplicate callbacks.
			if (!listeners.contains(listener))listeners.add(listener);
		}
	}

	/** 移除位置更新的监听器
	 *
	 */
	public void removeListener(RequestListener listener) {
		synchronized(listeners) {
			if(listeners.contains(listener))listeners.remove(listener);
		}
	}	
	
	private void notifyListeners(int rc) {
      // Each notification builds a fresh LocationRequest from the stored fields, so a rejected fix
      // still carries the last accepted position along with code 3.
      LocationRequest result = new LocationRequest(rc);
      result.setLongitude(this.latitude);
      result.setLatitude(this.longitude);
      synchronized(listeners) {
      // Callbacks run while the list lock is held, so a listener that adds or removes a listener
      // from inside onResult changes the list mid-iteration and makes the loop throw
      // ConcurrentModificationException.
      for (RequestListener reqlistener : listeners) {
    	  reqlistener.onResult(result);
	  }
      }
    }
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		double latitude = location.getLatitude();
		double longitude = location.getLongitude();
		// Only the three fix types below update the stored position; every other type code falls
		// to the default branch.
		switch (location.getLocType()) {
			case BDLocation.TypeGpsLocation:
			case BDLocation.TypeNetWorkLocation:
			case BDLocation.TypeOffLineLocation:
				// update latitude & longitude
				this.latitude = latitude;
				this.longitude = longitude;
				notifyListeners(2);
				
				// send listeners message
				break;
			default:
				// send listeners error message
				notifyListeners(3);
				break;
		}
	}
}
