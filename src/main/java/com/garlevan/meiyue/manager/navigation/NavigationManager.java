/*
 * Sets up the Baidu navigation SDK once per process and starts route planning. getInstance builds
 * the singleton, whose constructor first resolves the external storage root and makes sure the
 * YIGUOMEIYUE directory exists; only then does it init the SDK with that root, so unmounted
 * storage or a failed mkdir means the SDK is never initialized. startNavigation hands a two-node
 * route to the SDK, and NaviRoutePlanListener then opens BNGuideActivity carrying the start node.
 */
package com.garlevan.meiyue.manager.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNRoutePlanNode.CoordinateType;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.baidu.navisdk.adapter.BaiduNaviManager.RoutePlanListener;
import com.garlevan.meiyue.activity.navigator.BNGuideActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NavigationManager { 
	private static NavigationManager instance;
	public static final String ROUTE_PLAN_NODE = "routePlanNode";
	/**
	 * External storage root, or null when storage is not mounted; used as the SDK root and to
	 * derive the native library directory.
	 */
	private String storagePath = null;
	private NavigationManager(Context context) {
		// 创建应用默认存储路径目录
		if(createAppDir() == true) {
			// 初始化导航sdk
			initNavi(context);
		}
	}
	
	/**
	 * 获取并生成默认目录
	 * @return false表示无法获取存储路径或创建目录失败
	 */
	private boolean createAppDir() {
		boolean flag = false;
		
		// 初始化存储路径
		storagePath = getStoragePath();
		
		// 生成默认目录
		if(null != storagePath) {
			File file = new File(storagePath, "YIGUOMEIYUE");
			if(!file.exists()) { // 默认目录不存在
				try {
					// mkdir creates only this last level, which is enough because its parent is
					// the storage root itself.
					if (!file.mkdir()) return flag; // 创建该目录
				} catch (Exception e) {
					e.printStackTrace();
					return flag;
				}
			}
			// An entry that already exists also counts as success.
			flag = true;
		}
		return flag;
	}
	
	public synchronized static NavigationManager getInstance(Context context) {
		if(instance == null) {
			// The context from the first call must be an Activity because initNavi casts it; later
			// calls ignore their context.
			instance = new NavigationManager(context);
		}
		return instance;
	}
	
	public void destroy() {
		// The singleton instance stays set after uninit, so a later getInstance does not
		// initialize the SDK again.
		BaiduNaviManager.getInstance().uninit();
	}
	
	/**
	 * 初始化导航sdk
	 */
	private void initNavi(Context context) {
		// 设置本地so库目录
		BaiduNaviManager.getInstance().setNativeLibraryPath(storagePath + "/BaiduNaviSDK_SO");
		
		// The cast throws ClassCastException if the context is not an Activity; native libraries
		// are looked up under the BaiduNaviSDK_SO folder of the storage root.
		BaiduNaviManager.getInstance().init((Activity) context, storagePath, "YIGUOMEIYUE",
				  new NaviInitCallback(this), null);
	}
	
	/**
	 * 获得文件存储路径
	 * @return 外部存储根目录，不可用时为null
	 */
	private String getStoragePath() {
		String path = null;
		
		// 获得状态
		String state = Environment.getExternalStorageState();
		
		// 可用，并且不是只读
		if(state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			// Only MEDIA_MOUNTED is accepted, so a read-only mount or any other state yields null.
			path = Environment.getExternalStorageDirectory().toString();
		}
		return path;
	}
	
	public void startNavigation(Context context, CoordinateType coordinateType, BNRoutePlanNode start, BNRoutePlanNode end) {
		// 判断参数是否合法
		if(null == start || null == end) {
			// A missing node returns silently, and no route-plan callback fires.
			return;
		}
		
		// 生成起终点列表
		List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
		// The start node must be first and the end node last in the list.
		list.add(start);
		list.add(end);
		
		// 进行路径规划
		BaiduNaviManager.getInstance().launchNavigator((Activity) context, list, 1, 
						true, new NaviRoutePlanListener(context, start));
	}
	
	public class NaviRoutePlanListener implements RoutePlanListener {
		private BNRoutePlanNode node = null;
		private Context context;
		
		public NaviRoutePlanListener(Context context, BNRoutePlanNode node) {
			this.node = node;
			this.context = context;
		}

		@Override
		public void onJumpToNavigator() {
			// 跳转到组件化算路结果页面
			Intent intent = new Intent(context, BNGuideActivity.class);
			Bundle bundle = new Bundle();
			// Only the start node is passed on, under the ROUTE_PLAN_NODE key so the receiving
			// screen can read it back.
			bundle.putSerializable(ROUTE_PLAN_NODE, node);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}

		@Override
		public void onRoutePlanFailed() {
			
		}
		
	}
}
