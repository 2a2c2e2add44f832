/*
 * Sends form-encoded POSTs over HttpURLConnection and turns the JSON reply into a HashMap. The
 * Parameter overload builds a five-field form, can encrypt head and data with DataCipher and can
 * decrypt the reply; the Map overload posts its entries as given. Both use post for the network
 * round trip and parse for reading success, errNo, errMsg and reModel. Both catch every exception,
 * print it and return null.
 */
package com.lorrevel.apisflorea.network;

import com.google.gson.Gson;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.security.DataCipher;
import com.lorrevel.apisflorea.util.security.DataDirection;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 旧协议（network.HttpUtil）的表单 POST。返回的 HashMap：
 * "stringData" = 应答 reModel 的文本（失败时为 errNo，例如令牌过期的 "F2002"），
 * "beanData" = 按 beanClass 解析的 reModel，KEY_ERROR_MSG = 失败时给用户看的 errMsg。
 * 网络或解析出错时返回 null。
 */
public class CustomHttpClient {

    /**
     * Key under which parse stores errMsg when success is false and errNo is not the token-expired
     * code.
     */
    public static final String KEY_ERROR_MSG = "errorMsg";

    /**
     * 按 Parameter 发送 format/isKey/keyType/head/data；keyType 为 DES 时加密 head 和 data，isKey 为 "1" 时解密应答。
     */
    public HashMap<String, Object> doPost(String url, Class<? extends BaseResponseData> beanClass, Parameter parameter) {
        try {
            String head = parameter.getHeadString();
            String data = parameter.getDataString();
            // Encrypting the request and decrypting the reply depend on separate fields: keyType
            // must equal ENCRYPT_TYPE_DES for the first, and isKey must be "1" for the second;
            // each is checked on its own.
            if (HttpConstant.ENCRYPT_TYPE_DES.equals(parameter.getEncryptType())) {
                head = DataCipher.encrypt(head, DataDirection.TO_SERVER);
                data = DataCipher.encrypt(data, DataDirection.TO_SERVER);
            }
            // LinkedHashMap keeps insertion order, so the body always lists format, isKey,
            // keyType, head and data in that order.
            Map<String, String> form = new LinkedHashMap<String, String>();
            form.put("format", parameter.getFormat());
            form.put("isKey", parameter.getIsEncrypt());
            form.put("keyType", parameter.getEncryptType());
            form.put("head", head);
            form.put("data", data);
            String body = post(url, form);
            if ("1".equals(parameter.getIsEncrypt())) {
                body = DataCipher.decrypt(body, DataDirection.FROM_SERVER);
            }
            return parse(body, beanClass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 明文表单 POST。
     */
    public HashMap<String, Object> doPost(String url, Map<String, String> parameter, Class<? extends BaseResponseData> beanClass) {
        try {
            return parse(post(url, parameter), beanClass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Joins the form as key=value pairs separated by '&', with each part URL-encoded in UTF-8. A
     * null value becomes an empty string, so {a=1, b=null} gives "a=1&b=". The whole reply is read
     * in 1 KB chunks and decoded as UTF-8.
     */
    private String post(String url, Map<String, String> form) throws Exception {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(HttpConstant.DEFAULT_TIMEOUT);
            conn.setReadTimeout(HttpConstant.DEFAULT_TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(query.toString().getBytes("UTF-8"));
            out.close();
            // For an HTTP status of 400 or more, getInputStream throws, so an error status ends as
            // an exception and doPost returns null.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                bytes.write(buf, 0, len);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /**
     * On success, reModel is stored as text, plus a Gson-built bean when beanClass is given. For
     * the token-expired errNo, that code is stored in stringData instead. Any other failure stores
     * only errMsg. A body that is not a JSON object makes the JSONObject constructor throw, and
     * the caller turns that into null.
     */
    private HashMap<String, Object> parse(String body, Class<? extends BaseResponseData> beanClass) throws Exception {
        JSONObject json = new JSONObject(body);
        HashMap<String, Object> result = new HashMap<String, Object>();
        if (json.optBoolean("success")) {
            String reModel = json.optString("reModel");
            result.put("stringData", reModel);
            if (beanClass != null) {
                result.put("beanData", new Gson().fromJson(reModel, beanClass));
            }
        } else if (OkHttpUtilsPost.TOKEN_EXPIRED.equals(json.optString("errNo"))) {
            result.put("stringData", OkHttpUtilsPost.TOKEN_EXPIRED);
        } else {
            result.put(KEY_ERROR_MSG, json.optString("errMsg"));
        }
        return result;
    }
}
