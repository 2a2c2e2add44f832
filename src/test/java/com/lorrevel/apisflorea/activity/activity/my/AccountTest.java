package com.lorrevel.apisflorea.activity.activity.my;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.UserMyInfo;
import com.lorrevel.apisflorea.util.JSONUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** What the account screens' tests share: the captcha answer, the area wheel, a tap on a text. */
public abstract class AccountTest extends AppTest {

    private long lastTap;

    /** Logs the member in with his member info loaded, as the My tab leaves it. */
    protected void loginWithInfo(int mId) {
        loginAs(mId);
        ClientApplication.userMyInfo = JSONUtils.fromJson(server.find("users", "mId", mId).toString(), UserMyInfo.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Taps the text again once the button's throttle (at most one tap per so many ms) lets it through. */
    protected void tapThrottled(View root, String text, long throttleMs) {
        sleep(Math.max(0, lastTap + throttleMs + 1000 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
        click(root, text);
    }

    /** Picks "photo" in the image popup: from the camera (the camera writes the file it was given) or from the gallery. */
    protected static void pickPhoto(Activity screen, boolean camera, String content) throws IOException {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.Robolectric.buildContentProvider(MediaScanner.class).create(android.provider.MediaStore.AUTHORITY);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(camera ? com.zhushou.yin.mi.R.id.ph2_pop_tv_takephoto : com.zhushou.yin.mi.R.id.ph2_pop_tv_fromalbum).performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        if (camera) {
            Uri output = request.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            Files.write(new File(output.getPath()).toPath(), content.getBytes("UTF-8"));
            shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null);
        } else {
            File picked = File.createTempFile("picked", ".png");
            Files.write(picked.toPath(), content.getBytes("UTF-8"));
            shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        }
    }

    /** The answer to the captcha the server gave out last (the sum the user reads off the image). */
    protected String captchaAnswer() {
        JsonArray captchas = server.table("captchas");
        return captchas.get(captchas.size() - 1).getAsJsonObject().get("answer").getAsString();
    }

    /** Confirms the area wheel that is showing (its default area). */
    protected static void confirmAreaWheel() {
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定");
    }

    /** Taps the first visible view under root that shows this text. */
    protected static boolean click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The device's media scanner, which the platform asks about a camera output file (it keeps the file's Uri). */
    public static class MediaScanner extends android.content.ContentProvider {
        @Override
        public android.os.Bundle call(String method, String path, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String s, String[] a) {
            return 0;
        }
    }
}
