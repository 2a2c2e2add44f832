/*
 * Collects a URL, form fields and at most one file, then build turns them into a POST wrapped in a
 * RequestCall. With a file, the body is multipart/form-data holding the fields followed by the
 * file part; without one, it is a plain URL-encoded form.
 */
package com.lorrevel.apisflorea.okhttp.builder;

import com.lorrevel.apisflorea.okhttp.request.RequestCall;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 表单 POST：普通字段，可带文件（带文件时按 multipart 发送）。
 */
public class PostFormBuilder {
    private String url;
    private Map<String, Object> params;
    private String fileKey;
    private String fileName;
    private File file;

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder params(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    /**
     * Only one file is kept, so a second call replaces the first.
     */
    public PostFormBuilder addFile(String name, String filename, File file) {
        this.fileKey = name;
        this.fileName = filename;
        this.file = file;
        return this;
    }

    public RequestCall build() {
        RequestBody body;
        if (file != null) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // String.valueOf sends a null value as the text "null".
                    multipart.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            // The file is always sent as application/octet-stream whatever its real type, under
            // the form name fileKey with fileName as its filename.
            multipart.addFormDataPart(fileKey, fileName, RequestBody.create(MediaType.parse("application/octet-stream"), file));
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            body = form.build();
        }
        return new RequestCall(new Request.Builder().url(url).post(body).build());
    }
}
