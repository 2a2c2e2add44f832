/*
 * Runs HTTP requests and file transfers off the UI thread and reports results through
 * HttpCallBack. post2, downloadFile and uploadFile use AsyncTask, so their callbacks run on the
 * main thread. post, downloadFile2 and uploadFile2 start a plain Thread that sends WHAT_* messages
 * to a Handler created by the caller, and handleMessage switches on msg.what to reach the
 * callback. JSON posts go through CustomHttpClient: a null result or an error-message entry
 * becomes onFail, and a token-expired marker triggers a token check instead of a callback. File
 * transfers build "success:" or "failure:" strings whose prefix is removed before the callback,
 * and uploads wrap the multipart entity in ProgressEntity to count bytes written.
 */
package com.lorrevel.apisflorea.network;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorrevel.apisflorea.config.AppConfig;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.ImageUtils;
import com.lorrevel.apisflorea.util.security.DataDirection;
import com.lorrevel.apisflorea.util.security.DataCipher;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class HttpUtil {

    /**
     * Message codes shared between each worker thread and its handleMessage. WHAT_SUCCESS carries
     * the result map, the two transfer codes carry prefixed strings, and WHAT_PROGRESS carries an
     * Integer percentage.
     */
    public static final int WHAT_START = 0x01;
    public static final int WHAT_SUCCESS = 0x02;
    public static final int WHAT_FAIL = 0x03;
    public static final int WHAT_FILE_TRANSMIT_SUCCESS = 0x04;
    public static final int WHAT_FILE_TRANSMIT_FAIL = 0x05;
    public static final int WHAT_PROGRESS = 0x06;

    /**
     * Parameter-based JSON post on an AsyncTask. The URL and parameter go into execute, and
     * doInBackground casts them back by position, so params[0] must be the String and params[1]
     * the Parameter.
     */
    public static void post2(final String actionUrl, final Parameter parameter,
                             final Class<? extends BaseResponseData> beanClass, final HttpCallBack callBack) {
        AsyncTask<Object, Integer, HashMap<String, Object>> task = new AsyncTask<Object, Integer, HashMap<String, Object>>() {
            // One client per task, created when the anonymous task object is built on the calling
            // thread.
            private CustomHttpClient httpClient = new CustomHttpClient();

            @Override
            protected void onPreExecute() {
                callBack.onStart();
            }

            @Override
            protected HashMap<String, Object> doInBackground(Object... params) {
                // Runs on the background thread; the returned map, or null, is handed unchanged to
                // onPostExecute on the main thread.
                return httpClient.doPost((String) params[0], beanClass, (Parameter) params[1]);
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                callBack.onProgress(values[0]);
            }

            @Override
            protected void onPostExecute(HashMap<String, Object> result) {
                super.onPostExecute(result);
                // A token-expired marker in stringData is checked before any other outcome: the
                // progress dialog is dismissed, the current activity rechecks the token, and
                // neither onSuccess nor onFail is called.
                if(result != null && OkHttpUtilsPost.TOKEN_EXPIRED.equals(result.get("stringData"))){
                    ClientApplication.getInstance().dismissProgressDialog();
                    BaseActivity.getInstance().checkToken();
                }else{
                    // A null map means the client produced no result and is reported with a fixed
                    // service-error text; otherwise a non-null KEY_ERROR_MSG entry takes
                    // precedence over the bean data.
                    if (result == null) {
                        callBack.onFail("服务异常");
                    } else if (result.get(CustomHttpClient.KEY_ERROR_MSG) != null) {
                        callBack.onFail(result.get(CustomHttpClient.KEY_ERROR_MSG).toString());
                    } else {
                        // beanData is cast to BaseResponseData and the stringData entry is passed
                        // as the tag argument.
                        callBack.onSuccess((BaseResponseData) result.get("beanData"),
                                (String) result.get("stringData"));
                    }
                }
            }

        };
        // AsyncTask receives the URL and the parameter in the order that doInBackground reads
        // them.
        task.execute(actionUrl, parameter);
    }

    /**
     * Map-based variant on a raw Thread. The Handler is built here with no Looper argument, so
     * this must be called on a thread that has a Looper, normally the main thread, or the
     * constructor throws; callbacks then run on that thread.
     */
    public static void post(final String actionUrl, final Map<String, String> parameter,
                            final Class<? extends BaseResponseData> beanClass, final HttpCallBack callBack) {
        final Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case WHAT_START:
                        callBack.onStart();
                        break;
                    case WHAT_SUCCESS:
                        HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
                        // Here token expiry is only checked for results that reached WHAT_SUCCESS.
                        // The worker thread sends any map with an error message to WHAT_FAIL
                        // first, so the order of checks differs from post2.
                        if (OkHttpUtilsPost.TOKEN_EXPIRED.equals(result.get("stringData"))) {
                            ClientApplication.getInstance().dismissProgressDialog();
                            BaseActivity.getInstance().checkToken();
                        } else {
                            callBack.onSuccess((BaseResponseData) result.get("beanData"),
                                    (String) result.get("stringData"));
                        }
                        break;
                    case WHAT_FAIL:
                        callBack.onFail((String) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        };


        // A new thread per request, with no pooling.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // WHAT_START is queued before the request begins, and the Handler processes
                // messages in order, so onStart always precedes the result.
                handler.sendMessage(handler.obtainMessage(WHAT_START, null));

                CustomHttpClient httpClient = new CustomHttpClient();
                HashMap<String, Object> result = httpClient.doPost(actionUrl, parameter, beanClass);

                // Classifying the result on the worker thread means the Handler sees only a map
                // under WHAT_SUCCESS or a String under WHAT_FAIL, which matches the casts in
                // handleMessage.
                if (result == null) {
                    handler.sendMessage(handler.obtainMessage(WHAT_FAIL, "服务异常"));
                } else if (result.get(CustomHttpClient.KEY_ERROR_MSG) != null) {
                    handler.sendMessage(handler.obtainMessage(WHAT_FAIL, result.get(CustomHttpClient.KEY_ERROR_MSG).toString()));
                } else {
                    handler.sendMessage(handler.obtainMessage(WHAT_SUCCESS, result));
                }
            }
        }).start();
    }

    public static void postByAction(String action, final Map<String, String> parameter,
                                    final Class<? extends BaseResponseData> beanClass, final HttpCallBack callBack) {
        // Plain string concatenation with no separator added, so AppConfig.serverUrl() and an
        // action such as HttpConstant.LOGINCODE must join correctly as given.
        String url = AppConfig.serverUrl() + action;
        post(url, parameter, beanClass, callBack);
    }


    /**
     * Downloads fileUrl into fileDirPath on an AsyncTask4FileTransmit tagged with flag; the three
     * strings go to execute and are read back by position in doInBackground.
     */
    public static void downloadFile(String fileUrl,
                                    String flag, String fileDirPath, String fileName, HttpCallBack callBack) {
        AsyncTask4FileTransmit asyncTask4FileTransmit = new AsyncTask4FileTransmit(flag) {

            @Override
            protected String doInBackground(Object... params) {
                String fileUrl = (String) params[0];
                String fileDirPath = (String) params[1];
                String fileName = (String) params[2];

                // Missing directories are created first; if that does not succeed, createNewFile
                // below throws and the task returns a failure string.
                File fileDir = new File(fileDirPath);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }

                FileOutputStream fos = null;
                InputStream is = null;

                // With no name given, the text after the last slash is used, so a URL ending in
                // /files/b.png gives b.png; with no slash, lastIndexOf returns -1 and the whole
                // URL becomes the name.
                if (TextUtils.isEmpty(fileName)) {
                    fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
                }

                File file = new File(fileDir, fileName);

                // Rejects names that resolve outside fileDir, such as ones containing ../, before
                // any file is created or written.
                if (!isInsideDir(fileDir, file)) {
                    return "failure:exception occor!";
                }

                // An existing file is kept here and then overwritten from the start, because
                // FileOutputStream opens without append.
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e1) {
                        e1.printStackTrace();

                        return "failure:exception occor!";
                    }
                }

                HttpURLConnection conn = null;
                try {
                    URL url = new URL(fileUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    is = conn.getInputStream();
                    fos = new FileOutputStream(file);
                    // getContentLength returns -1 when the server sends no length; sum / lenSum is
                    // then negative, pr never exceeds ruler, and no progress is published,
                    // although the download still completes.
                    int lenSum = conn.getContentLength();
                    byte[] buf = new byte[1024];
                    int sum = 0;
                    int ruler = 0;
                    int len = 0;
                    while ((len = is.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                        sum += len;

                        // Whole-number percentage, for example 51200 of 204800 bytes gives 25.
                        // ruler holds the last published value, so a percentage is published only
                        // when it rises above it.
                        int pr = (int) (((double) sum / lenSum) * 100);
                        if (pr > ruler) {
                            publishProgress(pr);

                            ruler = pr;
                        }
                    }
                    // Closing here lets a close error surface as an IOException and a failure
                    // result; finally closes the streams again, which Closeable allows with no
                    // effect.
                    fos.flush();
                    fos.close();
                    is.close();
                } catch (MalformedURLException e1) {
                    e1.printStackTrace();

                    return "failure:exception occor!";
                } catch (IOException e1) {
                    e1.printStackTrace();

                    return "failure:exception occor!";
                } finally {
                    closeQuietly(fos);
                    closeQuietly(is);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

                // The text after success: is the absolute path of the saved file, which
                // onPostExecute passes to the callback.
                return "success:" + file.getAbsolutePath();
            }

            @Override
            protected void onPreExecute() {
                callBack.onStart();
            }

            @Override
            protected void onProgressUpdate(String flag, Integer... values) {
                callBack.onProgress(flag, values[0]);
            }

            @Override
            protected void onPostExecute(String flag, Object result) {
                // Any result not starting with success: is treated as failure, and its first eight
                // characters are removed as the failure: prefix; doInBackground here only returns
                // strings with one of the two prefixes.
                if (result != null
                        && ((String) result).startsWith("success:")) {
                    callBack.onFileTransmitSuccess(flag, ((String) result).substring("success:".length()));
                } else {
                    callBack.onFileTransmitFail(flag, ((String) result).substring("failure:".length()));
                }
            }

        };
        asyncTask4FileTransmit.execute(fileUrl, fileDirPath, fileName);
    }

    /**
     * Same download as downloadFile, but on a plain Thread that reports through a Handler created
     * on the calling thread. fileName is copied to a local variable because the final parameter
     * cannot be reassigned.
     */
    public static void downloadFile2(String fileUrl,
                                     final String flag, final String fileDirPath, final String fileName, HttpCallBack callBack) {
        final Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case WHAT_START:
                        callBack.onStart();
                        break;
                    case WHAT_FILE_TRANSMIT_FAIL:
                        // Fail and success messages carry the full prefixed string, and the prefix
                        // is removed here on the Handler's thread before the callback.
                        String result = (String) msg.obj;
                        callBack.onFileTransmitFail(flag, result.substring("failure:".length()));
                        break;

                    case WHAT_PROGRESS:
                        callBack.onProgress(flag, (Integer) msg.obj);
                        break;
                    case WHAT_FILE_TRANSMIT_SUCCESS:
                        result = (String) msg.obj;
                        callBack.onFileTransmitSuccess(flag, result.substring("success:".length()));
                        break;
                    default:
                        break;
                }
            }
        };

        new Thread(new Runnable() {

            @Override
            public void run() {

                handler.sendMessage(handler.obtainMessage(WHAT_START, null));

                File fileDir = new File(fileDirPath);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }

                FileOutputStream fos = null;
                InputStream is = null;

                String name = fileName;
                if (TextUtils.isEmpty(name)) {
                    // A name is derived from the URL exactly as in downloadFile when none is
                    // given.
                    name = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
                }

                File file = new File(fileDir, name);

                if (!isInsideDir(fileDir, file)) {
                    handler.sendMessage(handler.obtainMessage(WHAT_FILE_TRANSMIT_FAIL, "failure:exception occor!"));
                    return;
                }

                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e1) {
                        e1.printStackTrace();

                        handler.sendMessage(handler.obtainMessage(WHAT_FILE_TRANSMIT_FAIL, "failure:exception occor!"));
                        return;
                    }
                }

                HttpURLConnection conn = null;
                try {
                    URL url = new URL(fileUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    is = conn.getInputStream();
                    fos = new FileOutputStream(file);
                    int lenSum = conn.getContentLength();
                    byte[] buf = new byte[1024];
                    int sum = 0;
                    int len = 0;
                    int ruler = 0;
                    while ((len = is.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                        sum += len;

                        // The percentage is floored by the int cast, so it reaches 100 only once
                        // sum is at least lenSum.
                        int pr = (int) (((double) sum / lenSum) * 100);

                        if (pr > ruler) {
                            handler.sendMessage(handler.obtainMessage(WHAT_PROGRESS, pr));

                            ruler = pr;
                        }

                        // For the chunk that reaches 100, the rising check above has already sent
                        // 100, so this sends a second WHAT_PROGRESS 100 and the callback sees 100
                        // twice in a row.
                        if (pr == 100) {
                            handler.sendMessage(handler.obtainMessage(WHAT_PROGRESS, pr));
                        }
                    }
                    fos.flush();
                    fos.close();
                    is.close();
                } catch (MalformedURLException e1) {
                    e1.printStackTrace();

                    handler.sendMessage(handler.obtainMessage(WHAT_FILE_TRANSMIT_FAIL, "failure:exception occor!"));
                    return;
                } catch (IOException e1) {
                    e1.printStackTrace();

                    handler.sendMessage(handler.obtainMessage(WHAT_FILE_TRANSMIT_FAIL, "failure:exception occor!"));
                    return;
                } finally {
                    closeQuietly(fos);
                    closeQuietly(is);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // Reached only when no early return happened; it is queued after every progress
                // message, so onFileTransmitSuccess follows the last onProgress.
                handler.sendMessage(handler.obtainMessage(WHAT_FILE_TRANSMIT_SUCCESS, "success:" + file.getAbsolutePath()));
            }
        }).start();
    }


    /**
     * Uploads file as multipart form data on an AsyncTask4FileTransmit, together with the
     * Parameter's format, encryption fields and JSON head and data. A fileType of "1" sends the
     * file through ImageUtils compression first.
     */
    public static void uploadFile(String actionUrl,
                                  String flag, Parameter parameter, String fileType, File file, HttpCallBack callBack) {
        AsyncTask4FileTransmit asyncTask4FileTransmit = new AsyncTask4FileTransmit(flag) {

            private int offset = 1;
            // Held as a field so that ProgressEntity can call it during the writes that
            // httpClient.execute performs inside doInBackground. It reads totalSize, which is set
            // from the entity length before execute starts.
            private UploadListener listener = new UploadListener() {

                private int ruler = 0;

                @Override
                public void onUpload(long already) {
                    // totalSize stays 0 until the entity is built, and HttpEntity reports a
                    // negative length when the size is unknown, so this check skips progress in
                    // both cases.
                    if (totalSize > 0) {
                        // For example, 300000 of 1200000 bytes gives 25.
                        int pr = (int) (((double) already / totalSize) * 100);
                        if (pr > ruler) {
                            publishProgress(pr);

                            ruler += offset;
                        }
                    }
                }
            };
            private long totalSize = 0;

            @Override
            protected String doInBackground(Object... params) {
                // Positions follow the execute call at the end of uploadFile: URL, Parameter,
                // fileType, File.
                Parameter parameter = (Parameter) params[1];
                String format = parameter.getFormat();
                String isKey = parameter.getIsEncrypt();
                String keyType = parameter.getEncryptType();

                String head = parameter.getHeadString();
                String data = parameter.getDataString();

                // Only type 001 passes head and data through DataCipher; any other encryptType
                // sends the plain JSON strings. An encryption error is rethrown before the try
                // below, so no failure: string reaches the callback for it.
                if (keyType.equals(HttpConstant.ENCRYPT_TYPE_DES)) {
                    try {
                        head = DataCipher.encrypt(parameter.getHeadString(), DataDirection.TO_SERVER);
                        data = DataCipher.encrypt(parameter.getDataString(), DataDirection.TO_SERVER);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }

                String actionUrl = (String) params[0];

                String type = (String) params[2];

                File file = (File) params[3];

                // fileType is the captured method parameter, the same value as params[2]. A null
                // or empty compressed result leaves the original file in use.
                if (fileType.equals(String.valueOf(1))) {
                    File temp = ImageUtils.compressImageToFile(file.getAbsolutePath(),
                            ClientApplication.getInstance().getTempCacheDir().getAbsolutePath(), 800, 1280);
                    if (temp != null && temp.length() > 0) {
                        file = temp;
                    }
                }

                // Name and length describe the file actually sent, so after compression they
                // belong to the temporary file.
                String fileName = file.getName();
                long length = file.length();

                String returnString = "";

                DefaultHttpClient httpClient = null;
                try {
                    HttpPost httpPost = new HttpPost(actionUrl);

                    MultipartEntityBuilder builder = MultipartEntityBuilder.create();
                    // RFC6532 mode lets part headers carry UTF-8 text, so non-ASCII file names are
                    // sent as they are.
                    builder.setMode(HttpMultipartMode.RFC6532);
                    builder.addTextBody("format", format);//非文件参数
                    builder.addTextBody("isKey", isKey);//非文件参数
                    builder.addTextBody("keyType", keyType);//非文件参数
                    builder.addTextBody("head", head);//非文件参数
                    builder.addTextBody("data", data);//非文件参数
                    builder.addTextBody("type", type);//非文件参数
                    builder.addTextBody("name", fileName);//非文件参数
                    builder.addTextBody("length", String.valueOf(length));//非文件参数
                    builder.addBinaryBody("file", file, ContentType.MULTIPART_FORM_DATA, file.getName());//以文件流形式传递

                    // The entity is wrapped before its length is taken, so totalSize covers the
                    // whole multipart body, with boundaries and text parts, which is also what
                    // ProgressEntity counts.
                    org.apache.http.HttpEntity entity = new ProgressEntity(builder.build(), listener);

                    totalSize = entity.getContentLength();

                    httpPost.setEntity(entity);

                    httpClient = new DefaultHttpClient();
                    HttpResponse response = httpClient.execute(httpPost);
                    int responseCode = response.getStatusLine().getStatusCode();

                    // Only status 200 counts as success. The body is decoded as UTF-8 and passed
                    // through DataCipher.decrypt when isKey is "1"; Parameter only ever sets "0"
                    // or "1".
                    if (responseCode == 200) {
                        String responseString = EntityUtils.toString(response.getEntity(), "utf-8");
                        if (isKey.equals("0")) {
                            returnString = "success:" + responseString;
                        } else if (isKey.equals("1")) {
                            returnString = "success:" + DataCipher.decrypt(responseString, DataDirection.FROM_SERVER);
                        }

                    } else {
                        // Unlike uploadFile2, this failure text includes the actual status code.
                        returnString = "failure: http status code is " + responseCode;
                    }
                } catch (Exception e1) {
                    // Any exception inside the try, including a failed decrypt, becomes a failure
                    // string instead of escaping the task.
                    e1.printStackTrace();

                    returnString = "failure: exception occor!";
                } finally {
                    if (httpClient != null) {
                        // A new DefaultHttpClient is built for each upload, and shutting down its
                        // connection manager here releases its connections whether or not the
                        // request succeeded.
                        httpClient.getConnectionManager().shutdown();
                    }
                }

                return returnString;
            }

            @Override
            protected void onPreExecute() {
                callBack.onStart();
            }

            @Override
            protected void onPostExecute(String flag, Object result) {
                if (result != null
                        && ((String) result).startsWith("success:")) {
                    callBack.onFileTransmitSuccess(flag, ((String) result).substring("success:".length()));
                } else {
                    callBack.onFileTransmitFail(flag, ((String) result).substring("failure:".length()));
                }
            }

            @Override
            protected void onProgressUpdate(String flag, Integer... values) {
                callBack.onProgress(flag, values[0]);
            }

        };
        asyncTask4FileTransmit.execute(actionUrl, parameter, fileType, file);
    }


    /**
     * Thread-and-Handler version of uploadFile. Here fileType is only sent as the type field, and
     * no image compression step exists.
     */
    public static void uploadFile2(String actionUrl,
                                   final String flag, final Parameter parameter, final String fileType, final File file, HttpCallBack callBack) {
        final Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case WHAT_START:
                        callBack.onStart();
                        break;
                    case WHAT_FILE_TRANSMIT_FAIL:
                        String result = (String) msg.obj;
                        callBack.onFileTransmitFail(flag, result.substring("failure:".length()));
                        break;

                    case WHAT_PROGRESS:
                        callBack.onProgress(flag, (Integer) msg.obj);
                        break;
                    case WHAT_FILE_TRANSMIT_SUCCESS:
                        result = (String) msg.obj;
                        callBack.onFileTransmitSuccess(flag, result.substring("success:".length()));
                        break;
                    default:
                        break;
                }
            }
        };


        new Thread(new Runnable() {

            private int offset = 1;
            private UploadListener listener = new UploadListener() {

                private int ruler = 0;

                @Override
                public void onUpload(long already) {
                    // Called on the upload thread inside httpClient.execute, so progress goes
                    // through the Handler instead of calling the callback directly.
                    if (totalSize > 0) {
                        int pr = (int) (((double) already / totalSize) * 100);
                        if (pr > ruler) {
                            handler.sendMessage(handler.obtainMessage(WHAT_PROGRESS, pr));

                            ruler += offset;
                        }
                    }
                }
            };
            private long totalSize = 0;

            @Override
            public void run() {

                handler.sendMessage(handler.obtainMessage(WHAT_START, null));

                String format = parameter.getFormat();
                String isKey = parameter.getIsEncrypt();
                String keyType = parameter.getEncryptType();

                String head = parameter.getHeadString();
                String data = parameter.getDataString();

                // As in uploadFile, a cipher error is rethrown outside the try, so it ends run
                // without sending WHAT_FILE_TRANSMIT_FAIL.
                if (keyType.equals(HttpConstant.ENCRYPT_TYPE_DES)) {
                    try {
                        head = DataCipher.encrypt(parameter.getHeadString(), DataDirection.TO_SERVER);
                        data = DataCipher.encrypt(parameter.getDataString(), DataDirection.TO_SERVER);
                    } catch (Exception e) {

                        throw new RuntimeException(e);
                    }
                }

                String fileName = file.getName();
                long length = file.length();

                DefaultHttpClient httpClient = null;
                try {
                    HttpPost httpPost = new HttpPost(actionUrl);

                    MultipartEntityBuilder builder = MultipartEntityBuilder.create();
                    builder.setMode(HttpMultipartMode.RFC6532);
                    builder.addTextBody("format", format);//非文件参数
                    builder.addTextBody("isKey", isKey);//非文件参数
                    builder.addTextBody("keyType", keyType);//非文件参数
                    builder.addTextBody("head", head);//非文件参数
                    builder.addTextBody("data", data);//非文件参数
                    builder.addTextBody("type", fileType);//非文件参数
                    builder.addTextBody("name", fileName);//非文件参数
                    builder.addTextBody("length", String.valueOf(length));//非文件参数
                    builder.addBinaryBody("file", file, ContentType.MULTIPART_FORM_DATA, file.getName());//以文件流形式传递

                    org.apache.http.HttpEntity entity = new ProgressEntity(builder.build(), listener);

                    totalSize = entity.getContentLength();

                    httpPost.setEntity(entity);

                    httpClient = new DefaultHttpClient();
                    HttpResponse response = httpClient.execute(httpPost);
                    int responseCode = response.getStatusLine().getStatusCode();

                    // A non-200 status sends the same generic failure text as an exception.
                    if (responseCode == 200) {
                        String responseString = EntityUtils.toString(response.getEntity(), "utf-8");
                        String returnString = "";
                        if (isKey.equals("0")) {
                            returnString = "success:" + responseString;
                        } else if (isKey.equals("1")) {
                            returnString = "success:" + DataCipher.decrypt(responseString, DataDirection.FROM_SERVER);
                        }

                        // returnString already carries the success: prefix, which handleMessage
                        // removes.
                        handler.sendMessage(handler.obtainMessage(WHAT_FILE_TRANSMIT_SUCCESS, returnString));
                    } else {
                        handler.sendMessage(handler.obtainMessage(WHAT_FILE_TRANSMIT_FAIL, "failure:exception occor!"));
                    }
                } catch (Exception e1) {

                    e1.printStackTrace();

                    handler.sendMessage(handler.obtainMessage(WHAT_FILE_TRANSMIT_FAIL, "failure:exception occor!"));
                } finally {
                    if (httpClient != null) {
                        httpClient.getConnectionManager().shutdown();
                    }
                }
            }
        }).start();
    }

    /**
     * Used in finally blocks so that a close error is only printed and cannot replace the result
     * or exception of the surrounding code.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Canonical paths resolve .. and symbolic links, so a name like ../x lands outside dir. The
     * trailing separator keeps a sibling such as /data/dl2 from passing as inside /data/dl, and an
     * IOException while resolving counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 上传进度回调, already 为已写出的字节数
     */
    interface UploadListener {
        void onUpload(long already);
    }

    /**
     * 包装上传实体, 写出时统计已写出的字节数并回调 UploadListener
     */
    private static class ProgressEntity extends HttpEntityWrapper {

        private final UploadListener listener;

        ProgressEntity(org.apache.http.HttpEntity entity, UploadListener listener) {
            super(entity);
            this.listener = listener;
        }

        /**
         * Wraps the target stream for one write pass; already restarts at 0 on every writeTo call,
         * so a repeated send counts again from zero.
         */
        @Override
        public void writeTo(OutputStream outStream) throws IOException {
            super.writeTo(new FilterOutputStream(outStream) {

                private long already = 0;

                // Writing to out directly, instead of calling super, keeps the array write as one
                // call; FilterOutputStream's own version would loop through write(int) and count
                // each byte twice.
                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    out.write(b, off, len);
                    already += len;
                    listener.onUpload(already);
                }

                @Override
                public void write(int b) throws IOException {
                    out.write(b);
                    already++;
                    listener.onUpload(already);
                }
            });
        }
    }
}
