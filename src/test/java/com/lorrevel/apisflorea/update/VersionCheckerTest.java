/*
 * Starts MainActivity with storage, boot and install permissions granted, and checks that it asks
 * the server for versions newer than the installed 1.6.1. The tests then change the server's
 * versions table to cover three outcomes. A newer version shows a dialog and is downloaded on
 * confirm; the process is killed and an install intent points at the saved APK. A download
 * answering 404 leaves the process alive, starts no install and keeps other files in the download
 * folder. With nothing newer, no dialog appears.
 */
package com.lorrevel.apisflorea.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** A5: the update check MainActivity runs once storage and install permissions are granted. */
public class VersionCheckerTest extends AppTest {

    /**
     * Permissions must be granted before setup, because the check runs only once they are held.
     * The assertion requires the exact logged request path and parameters.
     */
    private void startMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.REQUEST_INSTALL_PACKAGES);
        Robolectric.buildActivity(MainActivity.class).setup();
        await();
        assertTrue(server.log.contains("AppVersion/queryAppVersion.app?{versionNum=1.6.1}"));
    }

    @Test
    public void a5_newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws IOException {
        startMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MaterialDialog);
        // The dialog text comes from the newer version record: its number 1.7.0 and its size
        // 13.2M.
        assertEquals("最新版本:1.7.0   版本大小:13.2M", ((MaterialDialog) dialog).getContentView().getText().toString());

        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
        // The kill of this process serves as the sign that the download has finished, with 10000
        // as the wait limit passed to awaitUntil.
        awaitUntil(() -> ShadowProcess.wasKilled(Process.myPid()), 10000);
        Intent install = nextStarted();
        // Other intents may be started first, so they are skipped until the ACTION_VIEW install
        // intent.
        while (!Intent.ACTION_VIEW.equals(install.getAction())) {
            install = nextStarted();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Environment.getExternalStorageDirectory(), "jiaoWutong/sose.apk");
        assertEquals(apk.getPath(), install.getData().getPath());
        // The saved APK must match byte for byte the file named by the url of the version record
        // with id 32.
        try (InputStream served = new URL(server.find("versions", "id", 32).get("url").getAsString()).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
    }

    @Test
    public void failedDownloadLeavesTheAppRunningAndEarlierDownloads() throws IOException {
        server.find("versions", "id", 32).addProperty("url", server.webUrl() + "html/missing-1.7.0.apk");   // answers 404
        // This file sits in the same folder as the APK, so its survival shows that a failed
        // download does not clear the folder.
        File earlier = new File(Environment.getExternalStorageDirectory(), "jiaoWutong/notes.pdf");
        earlier.getParentFile().mkdirs();
        Files.write(earlier.toPath(), new byte[]{1, 2, 3});
        startMain();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);   // the download runs within the click
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Runs any work the failed download posted to the main thread before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // Every started intent is drained, and none of them may be an install view.
        for (Intent started = nextStarted(); started != null; started = nextStarted()) {
            assertNotEquals(Intent.ACTION_VIEW, started.getAction());
        }
        assertTrue(earlier.exists());
    }

    @Test
    public void upToDateShowsNoDialog() {
        server.table("versions").remove(1);   // only 1.6.1, the installed version, is left
        startMain();
        // instanceof is false for null too, so this passes whether no dialog was shown or a dialog
        // of another kind was.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
    }
}
