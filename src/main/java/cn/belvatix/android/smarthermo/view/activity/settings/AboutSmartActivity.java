/*
 * Builds the About screen, which shows the app's version name and swaps the company name text when
 * LocationController reports isInTurKey. It also provides the update-dialog helpers and the
 * update-check progress dialog. Both update dialogs are built by constructDialog into the shared
 * builder field, and each caller adds its own dismissal behaviour before showing it.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.LocationController;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BelvatixProgressDialog;

import com.basic.util.CommonUtil;
import com.basic.util.TimeUtil;

public class AboutSmartActivity extends BaseAboutActivity {

	private AlertDialog.Builder builder;

	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
		ToolbarUtils.setTitle(this,toolbar, this.getString(R.string.me_about_us));
		TextView versionName = (TextView)findViewById(R.id.version_name);
		versionName.setText(getVersionName());
		TextView companyName = (TextView)findViewById(R.id.company_name);
		if(LocationController.getInstance().isInTurKey()){
			companyName.setText("Example Vendor Ltd.");
		}
	}

	private void goRate(){
		CommonUtil.gotoScore(context);
	}

	/**
	 * Mandatory update prompt: the builder is not cancelable and has no negative button, so the
	 * positive button is the only way forward.
	 */
	protected void showForceAlertSmart(final Context context,String log,final String url) {
		constructDialog(context,log,url);
		// re-show the dialog whenever it is dismissed, so the update cannot be skipped
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Each show() call creates a fresh dialog from the same builder, so every
				// dismissal immediately brings the prompt back.
				builder.show();
			}
		});
		builder.show();
	}

	/**
	 * Optional update prompt: the negative button has a null listener, so tapping it just closes
	 * the dialog.
	 */
	protected void showSelectAlertSmart(final Context context,String log,final String url) {
		constructDialog(context,log,url);
		builder.setNegativeButton(R.string.common_next_time, null);
		builder.show();
	}

	/**
	 * Replaces the builder field on every call, so a dismiss listener from an earlier forced
	 * prompt does not carry over into a later optional prompt.
	 */
	private void constructDialog(final Context context,String log,final String url){
		builder = new AlertDialog.Builder(context);
		builder.setCancelable(false).setMessage(log);
		builder.setPositiveButton(R.string.earmo_version_update_now,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						Uri uri = Uri.parse(url);
						Intent it = new Intent(Intent.ACTION_VIEW,uri);
						// Opens the update url with ACTION_VIEW, which lets whichever app handles
						// that URI, such as a browser or store, take over.
						context.startActivity(it);
					}
				});
	}

	/**
	 * The isDestroyed check keeps the dialog from being shown on an activity that is already torn
	 * down. The dialog is created once and reused, and the isShowing check stops it from being
	 * shown twice.
	 */
	@Override public void showPd() {
		if(!isDestroyed()) {
			if (pd == null) {
				pd = new BelvatixProgressDialog(this);
				pd.setCanceledOnTouchOutside(false);
				pd.setMessage(this.getString(R.string.remind_checking_update));
			}
			if (!pd.isShowing()) {
				pd.show();
			}
		}
	}

	@Override protected void onResume() {
		super.onResume();
        // Logs a page view with a timestamp every time the screen comes to the foreground, not
        // only the first time it is created.
        BelvatixStatistics.onPage("PageAbout", TimeUtil.getTimestamp(System.currentTimeMillis()));
	}
}
