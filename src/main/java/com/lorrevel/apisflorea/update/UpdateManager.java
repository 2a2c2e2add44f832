/*
 * Offers an app update through a two-button dialog and, on consent, downloads the package with
 * DownloadTask and hands it to the system installer. The download subclass replaces the end and
 * cancel steps: exactly one file goes to installApk, anything else reports to the listener. The
 * optional listener hears onFinished whenever the update ends without launching the installer.
 */
package com.lorrevel.apisflorea.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.util.Pair;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrevel.apisflorea.util.FileUriUtils;
import com.zhushou.yin.mi.R;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.List;

public class UpdateManager {
	private Context context;
	private UpdateListener listener;

	public UpdateManager(Context context) {
		this.context = context;
	}

	public void showUpdateDialog(final String url, float apkSize, String version) {
		new MaterialDialog.Builder(context)
				.title((CharSequence) "软件更新")
				.content("最新版本:" + version + "   " + "版本大小:" + apkSize + "M")
				.iconRes(R.drawable.ic_launcher)
				.positiveText("同意")
				.negativeText("不同意")
				.positiveColor(context.getResources().getColor(R.color.main_color))
				.negativeColor(context.getResources().getColor(R.color.main_color))
				.onAny(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog
                                          materialDialog, @NonNull DialogAction dialogAction) {
						// Only the positive choice acts; the other choices do nothing here.
						if (dialogAction == DialogAction.NEUTRAL) {

						} else if (dialogAction == DialogAction.POSITIVE) {
							downloadApk(url);
						} else if (dialogAction == DialogAction.NEGATIVE) {

						}
					}
				}).show();
	}

	public void downloadApk(String url) {
		// The fixed name gets the URL's extension, e.g. sose.apk, or sose(1).apk if that file
		// already exists.
		Pair<String, String> pair = new Pair<String, String>("sose", url);
		DownloadTask task = new DownloadTask(context, pair) {

			// Replaces the toast; the download dialog was already dismissed in doInBackground.
			@Override
			protected void onDownloadFinished(List<File> files) {
				if (files != null && files.size() == 1) {
					File file = files.get(0);
					installApk(file);
				} else {
					notifyListener();
				}
			}

			// Replaces the base cleanup, so only the listener is told.
			@Override
			protected void onCancelled() {
				notifyListener();
			}
		};
		task.execute();
	}

	private void installApk(File file) {
		if (!file.exists()) {
			notifyListener();
			return;
		}
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//版本在7.0以上是不能直接通过uri访问的
				Uri apkUri = FileUriUtils.getUriForFile(context, file);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
			} else {
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			}
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			notifyListener();
			return;
		}
		// Reached only after the installer activity was started; ends this app's process.
		Process.killProcess(Process.myPid());
	}

	/**
	 * Does nothing when no listener was set.
	 */
	private void notifyListener() {
		if (listener != null) {
			listener.onFinished();
		}
	}

	public void setListener(UpdateListener listener) {
		this.listener = listener;
	}

	public interface UpdateListener {
		public void onFinished();
	}
}
