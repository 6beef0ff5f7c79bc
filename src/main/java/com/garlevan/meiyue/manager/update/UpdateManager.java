/*
 * Drives the in-app update. checkForUpdate starts a timeout countdown and a fetch of version
 * information, and a newer remote version opens a notice dialog. Accepting it opens a progress
 * dialog while DownloadThread streams the archive to external storage, posting progress and
 * completion to the handler. The handler installs the archive only if its package name and
 * signatures match the installed app. The listener classes and the handler share the
 * package-private fields here.
 */
package com.garlevan.meiyue.manager.update;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.garlevan.meiyue.R;
import com.garlevan.meiyue.api.response.VersionResponse;
import com.garlevan.meiyue.model.Session;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

public class UpdateManager {

	private static final String TAG = "com.garlevan.ygmy.UpdateManager";
	private Dialog dialog;
	/**
	 * Receives every outcome; calls come from the handler and the listener classes, and on a
	 * download failure directly from DownloadThread.
	 */
	UpdateCallback listener;
	VersionResponse versionInfo;

	private String downloadDir;
	ProgressBar progressBar;
	TextView progressText;
	int progress;
	int countdown;
	/**
	 * Set by the cancel button; the download loop then stops after the chunk it is writing.
	 */
	boolean cancelled = false;
	boolean updateRequested;
	@SuppressLint("HandlerLeak")
	Handler handler = new UpdateHandler(this);
	private YGService service = YGService.getInstance();
	RequestQueue requestQueue;
	private Session apkInfo;
	AlertDialog alertDialog;
	static Logger logger = Logger.getInstance();

	Context context;

	public UpdateManager(Context ctx, UpdateCallback listener) {
		context = ctx;
		requestQueue = service.getRequestManager().getRequestQueue();
		this.listener = listener;
		updateRequested = false;
		apkInfo = Session.getInstance();
		// The package name is stored as the session token, which later names both the package to
		// query and the downloaded file.
		apkInfo.setToken(context.getPackageName());
	}

	/**
	 * The first countdown tick is posted before the fetch starts, so the timeout and the reply
	 * race, and both end on the handler.
	 */
	public void checkForUpdate() {
		countdown = 3;
		handler.sendEmptyMessageDelayed(775, 1000);
		fetchUpdateInfo();
	}

	final void checkUpdate() {
		if (needsUpdate()) {
			showNoticeDialog();
		} else {
			listener.onNoUpdate();
		}
	}

	/**
	 * True only if the server flag is "true" and the remote version is strictly newer. Differing
	 * names compare major, then minor, then patch: installed 1.2.3 against remote 1.3.0 is true at
	 * minor. Equal names fall back to version code, 10 against 12 giving true. A name that fails
	 * to parse, or any exception, gives false.
	 */
	private boolean needsUpdate() {
		boolean needUpdate = false;
		try {
			if (versionInfo.getFlag().equals("true")) {
				String cvn = loadVersionName();
				int cvc = loadVersionCode();
				String tvn = versionInfo.getVersionName();
				int tvc = versionInfo.getVersionCode();
				if (!cvn.equals(tvn)) {
					VersionNumber cv = new VersionNumber();
					VersionNumber tv = new VersionNumber();
					if (cv.parse(cvn) == 0 && tv.parse(tvn) == 0) {
						if (tv.getMajor() >= cv.getMajor()) {
							if (tv.getMajor() > cv.getMajor()) {
								needUpdate = true;
							} else if (tv.getMinor() >= cv.getMinor()) {
								if (tv.getMinor() > cv.getMinor()) {
									needUpdate = true;
								} else if (tv.getPatch() >= cv.getPatch()) {
									if (tv.getPatch() > cv.getPatch()) {
										needUpdate = true;
									}
								}
							}
						}
					}
				} else if (tvc > cvc) {
					needUpdate = true;
				}
			}
		} catch (Exception e) {
		}
		return needUpdate;
	}

	/**
	 * Returns 0 when the package lookup fails and stores the code in the session's user type as a
	 * side effect.
	 */
	private int loadVersionCode() {
		int versionCode = 0;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					apkInfo.getToken(), 0);
			versionCode = pi.versionCode;
			apkInfo.setUserType(versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	/**
	 * Returns "" when the package lookup fails and stores the name as the session id.
	 */
	private String loadVersionName() {
		String versionName = "";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					apkInfo.getToken(), 0);
			versionName = pi.versionName;
			apkInfo.setSessionId(versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionName;
	}

	/**
	 * 显示软件更新对话框
	 */
	private void showNoticeDialog() {
		// The view labelled ok gets the "later" text and listener, and the view labelled cancel
		// gets the "yes" text and starts the download.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(context, R.style.Theme_Transparent));
		View v = View.inflate(context, R.layout.dialog_update_notice, null);
		TextView tvDesc = (TextView) v.findViewById(R.id.tv_desc);
		TextView tvInfo = (TextView) v.findViewById(R.id.tv_info);
		TextView tvOk = (TextView) v.findViewById(R.id.tv_ok);
		TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

		tvInfo.setText(context.getResources().getString(
				R.string.meiyue_update_dialog_title));
		tvDesc.setText(versionInfo.getDescription());
		tvOk.setText(context.getResources().getString(
				R.string.meiyue_update_dialog_later));
		tvCancel.setText(context.getResources().getString(
				R.string.meiyue_update_dialog_yes));

		tvCancel.setOnClickListener(new DownloadClickListener(this));

		tvOk.setOnClickListener(new LaterClickListener(this));

		alertDialog = builder.create();
		// 取消监听
		alertDialog.setOnKeyListener(new DialogKeyListener(this));
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setView(v, 0, 0, 0, 0);
		alertDialog.show();

	}

	/**
	 * 显示软件下载对话框
	 */
	final void showProgressDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(context, R.style.Theme_Transparent));
		View v = View.inflate(context, R.layout.dialog_update_progress, null);
		progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
		progressText = (TextView) v.findViewById(R.id.tv_progress);
		TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

		tvCancel.setText(context.getResources().getString(
				R.string.meiyue_cancel));

		tvCancel.setOnClickListener(new CancelClickListener(this));
		// Also kept in dialog so DownloadThread can dismiss it when it finishes.
		dialog = alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setView(v, 0, 0, 0, 0);
		alertDialog.show();
		// Started after the views are bound, so progressBar and progressText exist before the
		// first progress message.
		startDownload();
	}

	private void startDownload() {
		new DownloadThread().start();
	}

	final void installApk() {
		File apkfile = new File(downloadDir, apkInfo.getToken());
		if (!apkfile.exists()) {
			return;
		}
		if (!isSignedAsInstalledApp(apkfile)) {
			listener.onError();
			return;
		}

		Intent i = new Intent(Intent.ACTION_VIEW);

		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		context.startActivity(i);
	}

	private void fetchUpdateInfo() {
		new CheckUpdateThread(this).start();
	}

	/**
	 * True only when the archive parses, has at least one signature, declares this app's package
	 * name, and its signature array equals the installed app's element by element; a failed lookup
	 * gives false.
	 */
	private boolean isSignedAsInstalledApp(File apkFile) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(
				apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Does no download when external storage is not mounted. Otherwise it writes 1 KB chunks to
	 * download/<token>, posting 773 after each chunk and 774 at end of stream, and calls onError
	 * from this thread on an I/O failure.
	 */
	private class DownloadThread extends Thread {
		@Override
		public void run() {
			try {
				// 判断SD卡是否存在，并且是否具有读写权限
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					String sdpath = Environment.getExternalStorageDirectory()
							+ "/";
					// installApk reads this directory, so installation depends on this thread
					// having set it first.
					downloadDir = sdpath + "download";

					URL url = new URL(versionInfo.getUrl());
					// 创建连接
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.connect();
					// 获取文件大小
					int length = conn.getContentLength();
					// 创建输入流
					InputStream is = conn.getInputStream();

					File file = new File(downloadDir);
					// 判断文件目录是否存在
					if (!file.exists()) {
						file.mkdir();
					}
					File apkFile = new File(downloadDir, apkInfo.getToken());
					FileOutputStream fos = new FileOutputStream(apkFile);
					int count = 0;
					// 缓存
					byte buf[] = new byte[1024];
					// 写入到文件中
					do {
						int numread = is.read(buf);
						// At end of stream the handler calls installApk; a cancel leaves through
						// the loop condition instead and never posts 774.
						if (numread <= 0) {
							// 下载完成
							handler.sendEmptyMessage(774);
							break;
						}
						count += numread;
						// 计算进度条位置
						progress = (int) (((float) count / length) * 100);
						// 更新进度
						handler.sendEmptyMessage(773);
						// 写入文件
						fos.write(buf, 0, numread);
					} while (!cancelled);
					fos.close();
					is.close();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
				listener.onError();
			} catch (IOException e) {
				listener.onError();
				e.printStackTrace();
			}
			// Reached after the loop ends or an I/O error is caught, so the progress dialog closes
			// in those cases.
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	};


}
