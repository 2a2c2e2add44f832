/*
 * Downloads a list of named URLs into one directory on external storage while a cancellable
 * horizontal progress dialog shows megabytes and percent. doInBackground first opens each URL to
 * sum the content lengths, then opens each again and streams it into a unique local file,
 * publishing running byte counts that onProgressUpdate turns into dialog text. Cancelling the
 * dialog cancels the task, and onCancelled or a failure deletes the files recorded in list. When a
 * Handler is supplied, one Message reports the outcome: what 0 with the last file name, or what 1
 * with the exception message. onPostExecute delegates to onDownloadFinished so a subclass can
 * replace the final step.
 */
package com.lorrevel.apisflorea.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DownloadTask extends AsyncTask<Void, Integer, List<File>> {
	/**
	 * Formats megabyte values with two decimals, e.g. 5,242,880 bytes shows as 5.00.
	 */
	private DecimalFormat format;
	private ProgressDialog progressDialog;
	private Context context;
	/**
	 * Each pair holds a target file name, which may be empty, and a URL.
	 */
	private List<Pair<String, String>> pairs;
	/**
	 * Stays null in the two-argument constructors, which then send no result message.
	 */
	private Handler handler;
	/**
	 * 已下载字节数
	 */
	private int downloadedBytes = 0;
	/**
	 * 总字节数
	 */
	private int totalBytes = 0;
	/**
	 * 本次下载的文件
	 */
	private List<File> list;
	/**
	 * Evaluated for every instance before the constructor body runs, so targetDir always starts
	 * from this path.
	 */
	String defaultDir = Environment.getExternalStorageDirectory()
			.getAbsolutePath()
			+ File.separatorChar
			+ "jiaoWutong"
			+ File.separatorChar;
	private String targetDir = defaultDir;

	/**
	 *
	 * @param context
	 * @param pairs
	 *            ，key为文件名，value为文件地址
	 */
	public DownloadTask(Context context, List<Pair<String, String>> pairs) {
		this.context = context;
		format = new DecimalFormat("0.00");

		this.pairs = pairs;
	}
	/**
	 *
	 * @param context
	 * @param pairs
	 *            ，key为文件名，value为文件地址
	 */
	public DownloadTask(Context context, List<Pair<String, String>> pairs,Handler handler) {
	   this.context = context;
	   format = new DecimalFormat("0.00");

	   this.pairs = pairs;
		this.handler = handler;
   }

	/**
	 * 直接下载到默认目录
	 *
	 * @param pair
	 */
	public DownloadTask(Context context, Pair<String, String> pair) {
		// Starts from a fresh ArrayList so the single pair can be added to it.
		this(context, new ArrayList<Pair<String, String>>());
		pairs.add(pair);
		targetDir = defaultDir;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("正在下载");
		progressDialog.setMessage("");
		progressDialog.setMax(100);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Backing out of the dialog cancels the task with interruption; the download loops poll
		// isCancelled, and onCancelled then deletes the files.
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				cancel(true);
			}
		});
		progressDialog.show();

	}

	@Override
	protected void onPostExecute(List<File> files) {
		// Routed through an overridable method so a subclass can replace the toast with its own
		// handling.
		onDownloadFinished(files);
	}

	protected void onDownloadFinished(List<File> files) {
		super.onPostExecute(files);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// files is null when pairs is empty or an exception came during the size pass; an
		// exception during the copy pass still returns the files created so far.
		if (files != null) {
			Toast.makeText(context, "文件保存在" + targetDir + "目录下", Toast.LENGTH_LONG)
					.show();

		} else {
			Toast.makeText(context, "附件无效", Toast.LENGTH_LONG).show();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected List<File> doInBackground(Void... params) {
		// Reset so clearDirectory, which may run on failure or cancel, deletes only files this run
		// created.
		list = null;

		Message msg = null;
		if (handler != null) {
			msg = handler.obtainMessage();
			// Preset to success; the catch block switches it to 1.
			msg.what = 0;
		}

		if (pairs != null && pairs.size() > 0) {
			File dir = new File(targetDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			try {
				// Stays true only if every server reports a positive Content-Length; it enables
				// stopping reads once the combined total is reached.
				boolean allLengthsKnown = true;
				for (Pair<String, String> pair : pairs) {
					URL url = new URL(pair.second);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					conn.connect();
					// getContentLength gives -1 when the length is unknown, which marks the total
					// as partial.
					int length = conn.getContentLength();
					conn.disconnect();
					if (length > 0) {
						totalBytes += length;
					} else {
						allLengthsKnown = false;
					}
				}
				downloadedBytes = 0;
				// One 10 KB buffer is reused for every file.
				byte[] buffer = new byte[1024 * 10];
				list = new ArrayList<File>();
				String fileName = "";
				for (Pair<String, String> pair : pairs) {
					URL url = new URL(pair.second);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					conn.connect();
					fileName = pair.first;
					// An empty name falls back to the URL path after its last separator, e.g.
					// /files/app.apk gives app.apk.
					if (TextUtils.isEmpty(fileName)) {
						fileName = url.getFile()
								.substring(
										url.getFile().lastIndexOf(
												File.separator) + 1);
					}
					// A name without a dot gets the URL segment's extension: name sose with
					// /dl/app.apk becomes sose.apk; if the segment has no dot, the whole segment
					// is appended.
					if (fileName.indexOf(".") < 0) {
						String urlName = url.getFile().substring(
								url.getFile().lastIndexOf("/") + 1);
						fileName = fileName
								+ "."
								+ urlName.substring(
										urlName.lastIndexOf(".") + 1);
					}
					// Counter for the (n) suffix, starting at 1.
					int i = 1;
					File localFile = new File(targetDir, fileName);
					if (!localFile.exists()) {
						// mkdirs returns true only when it created the parent, so createNewFile
						// runs just then; otherwise the FileOutputStream below creates the file.
						if (localFile.getParentFile().mkdirs()) {
							localFile.createNewFile();
						}
					} else {
						// 文件已存在时在扩展名前追加序号
						while (localFile.exists()) {
							// The earlier step guarantees a dot, so pos is never -1; with app.apk
							// present the candidates run app(1).apk, app(2).apk and so on until
							// one is free.
							int pos = fileName.lastIndexOf(".");
							localFile = new File(targetDir, fileName
									.substring(0, pos)
									+ "("
									+ i
									+ ")"
									+ fileName.substring(pos, fileName.length()));
							i++;
						}
					}
					// Recorded before writing so a cancel or failure mid-file can still delete it.
					list.add(localFile);
					FileOutputStream fos = null;
					InputStream is = null;
					try {
						fos = new FileOutputStream(localFile);
						is = conn.getInputStream();
						int count = 0;
						while ((count = is.read(buffer)) != -1) {
							fos.write(buffer, 0, count);
							downloadedBytes += count;
							publishProgress(downloadedBytes, totalBytes);
							if (isCancelled()) {
								break;
							}
							// With all lengths known, reading stops as soon as the combined byte
							// count reaches the summed total.
							if (allLengthsKnown && downloadedBytes >= totalBytes) {
								break;
							}
						}
					} finally {
						// Closing in finally releases the stream and the file even when a read
						// throws; the exception then reaches the outer catch.
						if (is != null) {
							is.close();
						}
						if (fos != null) {
							fos.close();
						}
						conn.disconnect();
					}
					// Stops starting further files after a cancel.
					if (isCancelled()) {
						break;
					}
				}
				if (msg != null) {
					Bundle data = new Bundle();
					// Carries the last pair's name as it was before any (n) renaming.
					data.putString("data", fileName);
					msg.setData(data);
				}
			} catch (Exception e) {
				if (msg != null) {
					msg.what = 1;
					Bundle data = new Bundle();
					data.putString("data", e.getMessage());
					msg.setData(data);
				}
				e.printStackTrace();
				// Deletes whatever files were recorded before the failure.
				clearDirectory();
			} finally {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				if (handler != null) {
					// Sent once per run with a non-empty pairs list, on success or failure.
					handler.sendMessage(msg);
				}
			}
		}
		return list;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		float total = totalBytes / 1024f / 1024f;
		float finished = downloadedBytes / 1024f / 1024f;
		progressDialog.setMessage("已下载 " + format.format(finished) + " MB,共  "
				+ format.format(total) + " MB");
		// Multiplies as long: 30,000,000 bytes times 100 exceeds the int range. When every length
		// is unknown the total is 0 and the bar shows 0.
		int percent = totalBytes > 0 ? (int) (downloadedBytes * 100L / totalBytes) : 0;
		progressDialog.setProgress(percent);

	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		clearDirectory();
	}

	/**
	 * If the directory is missing it is created; otherwise only the files in list are deleted,
	 * never other contents of the directory.
	 */
	void clearDirectory() {
		File file = new File(targetDir);
		if (!file.exists()) {
			file.mkdir();
		} else if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				list.get(i).delete();
			}
		}
	}
}
