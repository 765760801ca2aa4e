/*
 * Uploads the most recently modified local log file through the qiniu UploadManager, after first
 * passing the pending temperature and body-status records to Logger. uploadLog checks that the log
 * directory has files and asks for confirmation when not on Wi-Fi. doUploadLogs then shows
 * progress and, after a delay, fetches an upload token. chooseLogToUpload stores the newest file
 * in currentFile, and upload sends it. Upload callbacks come back as messages to belvatixHandler,
 * and handleMessage updates the progress dialog and deletes the file on success. onCreate must run
 * first because it creates the handler that upload relies on.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.network.RestServerAPI;
import cn.belvatix.android.thermometer.statistics.controller.StatisticsManager;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BelvatixHorizontalDialog;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BelvatixProgressDialog;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.be.model.LogType;
import cn.belvatix.be.model.UserLogUploadInfo;

import com.basic.thread.LollypopHandler;
import com.basic.thread.LollypopHandlerInterface;
import com.basic.util.Callback;
import com.basic.util.Constants;
import com.basic.util.FileUtils;
import com.orhanobut.logger.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class BaseAboutActivity extends SmarthermoBaseActivity implements LollypopHandlerInterface {

	/**
	 * Set by chooseLogToUpload and read by both upload and handleMessage. A second upload started
	 * before the first finishes would overwrite it.
	 */
	private File currentFile;
	/**
	 * Shared with subclasses, which also use it for update checks. It is created lazily by
	 * whichever path needs it first.
	 */
	protected BelvatixProgressDialog pd;
	/**
	 * Carries the upload results back to handleMessage as message codes: 0 means progress, 1 means
	 * success and -1 means failure.
	 */
	protected LollypopHandler belvatixHandler;

	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		belvatixHandler = new LollypopHandler(this);
	}

	/**
	 * listFiles returns null when the path is not a directory or cannot be read, so that case gets
	 * the same "no log" toast as an empty directory.
	 */
	protected void uploadLog() {
		saveDatabaseToLog();
		File logs = new File(Constants.getLogPath(this));
		if (logs.listFiles() == null) {
			Toast.makeText(this, R.string.remind_no_log, Toast.LENGTH_SHORT).show();
			return;
		}
		int total = logs.listFiles().length;
		if (total == 0) {
			Toast.makeText(this, R.string.remind_no_log, Toast.LENGTH_SHORT).show();
		} else {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo.State wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
			// A connection that is still CONNECTING counts as Wi-Fi, so in that state the upload
			// starts without asking.
			if (wifi != NetworkInfo.State.CONNECTED && wifi != NetworkInfo.State.CONNECTING) {
				BelvatixHorizontalDialog dialog = new BelvatixHorizontalDialog(this);
				dialog.setMessage(getString(R.string.remind_upload_logs_not_use_wifi))
						.setTitle(getString(R.string.me_upload_logs))
						.setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
							@Override public void onClick(DialogInterface dialog, int which) {
								doUploadLogs();
							}
						}).setNegativeButton(R.string.common_cancel, null)
						.show();
			} else {
				doUploadLogs();
			}
		}
	}

	/**
	 * The Handler is created on the calling thread, so the token request runs there after a 3000
	 * ms delay while the progress dialog stays visible.
	 */
	private void doUploadLogs() {
		if (pd == null) {
			pd = new BelvatixProgressDialog(this);
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);
		}
		pd.setMessage(getString(R.string.remind_unloading_log));
		pd.show();
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override public void run() {
				StatisticsManager.getInstance().getUploadLogToken(getApplicationContext(), UserBusinessManager.getInstance()
								.getUserId(),
						LogType.DEBUG, new Callback() {
							@Override public void doCallback(Boolean success, Object obj) {
								if (success) {
									// On success, the callback object is expected to be a
									// UserLogUploadInfo, which holds the target file name and the
									// upload token.
									UserLogUploadInfo userLogUploadInfo = (UserLogUploadInfo) obj;
									chooseLogToUpload(userLogUploadInfo);
								} else {
									pd.dismiss();
									Toast.makeText(getApplicationContext(),R.string.remind_upload_logs_fail,Toast.LENGTH_SHORT).show();
								}
							}
						});
			}
		}, 3000);//3秒
	}

	/**
	 * Appends one line per record using its toString, with temperatures first and then body
	 * statuses, and writes everything in a single Logger.i call.
	 */
	private void saveDatabaseToLog () {
		List<TemperatureModel> bbts = TemperatureManager.getInstance().getNeedUploadData();
		StringBuilder sb = new StringBuilder();
		for (TemperatureModel bbt : bbts) {
			sb.append(bbt.toString()).append("\n");
		}
		List<BodyStatusModel> bodyStatuses = BodyStatusManager.getInstance().getAllNeedUpload();
		for (BodyStatusModel bodyStatus : bodyStatuses) {
			sb.append(bodyStatus.toString()).append("\n");
		}
		Logger.i(sb.toString());
	}

	/**
	 * Keeps the file with the largest lastModified value, and on a tie the file listed first wins.
	 * For example, files stamped 100, 300 and 200 pick the one stamped 300. The directory is
	 * listed again here, so its contents can differ from what uploadLog saw.
	 */
	private void chooseLogToUpload(UserLogUploadInfo userLogUploadInfo) {
		File logs = new File(Constants.getLogPath(this));
		File chooseFile = null;
		for(File file : logs.listFiles()) {
			if(chooseFile == null) {
				chooseFile = file;
			}else {
				if(file.lastModified()>chooseFile.lastModified()) {
					chooseFile = file;
				}
			}
		}
		assert chooseFile != null;
		currentFile = chooseFile;
		upload(userLogUploadInfo);
	}

	/**
	 * The key and token both come from the server. Progress and completion are reported as
	 * messages instead of touching the dialog directly.
	 */
	private void upload(UserLogUploadInfo userLogUploadInfo) {
		String key = userLogUploadInfo.getFileName();
		String token = userLogUploadInfo.getUploadToken();
	   UploadManager uploadManager = new UploadManager(RestServerAPI.uploadConfiguration());
		uploadManager.put(currentFile.getAbsolutePath(), key, token,
				new UpCompletionHandler() {
					@Override public void complete(String key, ResponseInfo info, JSONObject response) {
						if (info.isOK()) {
							Message msg = Message.obtain();
							msg.what = 1;
							belvatixHandler.sendMessage(msg);
						} else {
							Message msg = Message.obtain();
							msg.what = -1;
							belvatixHandler.sendMessage(msg);
						}
					}
				},
				new UploadOptions(null, null, false, new UpProgressHandler() {
					public void progress(String key, double percent) {
						Message msg = Message.obtain();
						msg.what = 0;
						msg.obj = percent;
						belvatixHandler.sendMessage(msg);
					}
				}, null)
		);
	}

	@Override public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0://进度
			Double percent = (Double) msg.obj;
			// The fraction is scaled and then truncated: a percent value of 0.457 becomes 45, so
			// the message shows "45%  " followed by the uploading text.
			int p = Double.valueOf(percent * 100).intValue();
			pd.setMessage(p + "%  " + getString(R.string.remind_unloading_log));
			break;
		case 1://上传成功
			// The file is deleted only after a confirmed upload, so after a failure it stays in
			// place for the next attempt.
			FileUtils.delete(currentFile);
			pd.dismiss();
			Toast.makeText(this, R.string.remind_upload_logs_ssuccessfully, Toast.LENGTH_SHORT).show();
			break;
		case -1://上传失败
			pd.dismiss();
			Toast.makeText(this, R.string.remind_upload_logs_fail, Toast.LENGTH_SHORT).show();
			break;
		}
	}

	/**
	 * Returns an empty string if the package lookup fails.
	 */
	protected String getVersionName() {
		String versionName="";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName ;
	}
}
