/*
 * Tests the post-publishing screen and its photo picker, with MediaStore replaced by
 * `MediaStoreWith`, a provider that lists fixed file paths. Typing "@" hands off to a company
 * search, whose choice comes back as "@name " text. Publishing is checked step by step: validation
 * toasts, category wheel, picker round trip, then the stored post row. The `png` helper writes
 * real files under external storage, and their paths are what `MediaStoreWith` lists, so the
 * picker's grid holds a camera tile followed by one cell per registered path.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** D4 and D5: publish a post with a category, text, an @company and photos from the picker. */
@Config(qualifiers = "h1200dp")
public class WorkReleaseStateActivityTest extends AppTest {

    @Test
    public void d4_typingACompanyNameListsMatchesAndATapHandsItBack() {
        loginAs(1);
        WorkReleaseStateActivity release = Robolectric.buildActivity(WorkReleaseStateActivity.class).setup().get();
        EditText text = release.findViewById(R.id.id_work_release_et);
        text.setText("欢迎 ");
        // The typed "@" is removed again, so the text stays "欢迎 ", and the company search screen
        // is started instead.
        text.append("@");
        assertEquals("欢迎 ", text.getText().toString());
        Intent search = nextStarted();
        assertEquals(HomeSearchCompanyActivity.class.getName(), search.getComponent().getClassName());

        // The search screen is built from the started intent. Setting text runs the query, and
        // `await` lets its answer arrive.
        HomeSearchCompanyActivity company = Robolectric.buildActivity(HomeSearchCompanyActivity.class, search).setup().get();
        ((EditText) company.findViewById(R.id.id_home_search_job_et)).setText("有限公司");
        await();
        RecyclerView list = company.findViewById(R.id.recyclerView);
        assertTrue(visibleTexts(company).contains("明达电子有限公司"));
        assertTrue(visibleTexts(company).contains("顺达物流有限公司"));
        // Choosing row 1 finishes the search and appends "@" + company name + " " to the release
        // text, giving "欢迎 @…有限公司 ".
        list.getChildAt(1).performClick();
        assertTrue(company.isFinishing());
        assertEquals("欢迎 @顺达物流有限公司 ", text.getText().toString());
    }

    @Test
    public void d5_publishTextPhotosAndACompanyInATopic() throws IOException {
        // External storage is mounted so the photos can be written under its DCIM/Camera folder
        // and listed by the picker.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        String[] photos = {png(dir, "a.png"), png(dir, "b.png")};
        MediaStoreWith.register(photos);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginAs(1);
        WorkReleaseStateActivity release = Robolectric.buildActivity(WorkReleaseStateActivity.class,
                new Intent().putExtra("type", "toptic").putExtra("toptic_id", 321).putExtra("toptic_title", "加班那些事")).setup().get();
        assertEquals("#加班那些事#", ((EditText) release.findViewById(R.id.id_work_release_et)).getHint().toString());

        // Validation order: empty text and no photo are refused first, and only then is a missing
        // category refused.
        release.btnrightOnclick();
        assertEquals("请输入动态内容或添加图片", ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.id_work_release_et)).setText("晚班结束 @明达电子有限公司 ");
        release.btnrightOnclick();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());

        // the category wheel: 新鲜事
        release.findViewById(R.id.id_work_release_tv).performClick();
        ((NumberPicker) CircleViews.find(release.getWindow().getDecorView(), v -> v instanceof NumberPicker)).setValue(1);
        release.getWindow().getDecorView().findViewById(R.id.tv_finish).performClick();
        assertEquals("新鲜事", ((TextView) release.findViewById(R.id.id_work_release_tv)).getText().toString());

        // the add-picture tile opens the picker; two photos are ticked and handed back
        RecyclerView grid = release.findViewById(R.id.recyclerView);
        // With no photos yet, child 0 of the grid is the add-picture tile.
        grid.getChildAt(0).performClick();
        Intent pick = nextStarted();
        assertEquals(WorkPhotoActivity.class.getName(), pick.getComponent().getClassName());
        WorkPhotoActivity picker = Robolectric.buildActivity(WorkPhotoActivity.class, pick).setup().get();
        RecyclerView photoGrid = picker.findViewById(R.id.gird_photo_list);
        // Polls for up to 5000 ms for three cells: the camera tile at index 0 and the two
        // registered photos at 1 and 2.
        awaitUntil(() -> photoGrid.getAdapter() != null && photoGrid.getChildCount() == 3, 5000);
        photoGrid.getChildAt(1).performClick();
        photoGrid.getChildAt(2).performClick();
        picker.btnrightOnclick();
        // Idling the main looper lets the picker's result reach the release screen before the grid
        // is counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The two chosen photos plus the add tile give three items.
        assertEquals(3, grid.getAdapter().getItemCount());

        // The new post is appended, so it is read back at index `before`.
        int before = server.table("posts").size();
        release.btnrightOnclick();
        awaitUntil(() -> server.table("posts").size() == before + 1, 10000);
        await();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(release.isFinishing());
        JsonObject post = server.table("posts").get(before).getAsJsonObject();
        assertEquals(1, post.get("mId").getAsInt());
        assertEquals(2, post.get("dynamicType").getAsInt());
        assertEquals(321, post.get("topId").getAsInt());
        // `pList` holds both photos, and `comList` resolves the typed company mention to id 201.
        // `mId` and `topId` come from the login and the topic extra.
        assertEquals(2, post.getAsJsonArray("pList").size());
        assertEquals(201, post.getAsJsonArray("comList").get(0).getAsJsonObject().get("companyId").getAsInt());
    }

    @Test
    public void thePickerWithNoPhotosShowsOnlyTheCamera() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MediaStoreWith.register();
        // No paths are registered, so the gallery query returns an empty cursor.
        WorkPhotoActivity picker = Robolectric.buildActivity(WorkPhotoActivity.class).setup().get();
        RecyclerView photoGrid = picker.findViewById(R.id.gird_photo_list);
        awaitUntil(() -> photoGrid.getAdapter() != null, 5000);
        // An empty gallery leaves only the camera tile.
        assertEquals(1, photoGrid.getAdapter().getItemCount());
    }

    /**
     * Writes fixed bytes, decoded from a Base64 constant, to `dir/name` and returns the file's
     * absolute path for registration with `MediaStoreWith`.
     */
    private static String png(File dir, String name) throws IOException {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGP438XwHwAGngKJGsrM1gAAAABJRU5ErkJggg=="));
        }
        return f.getAbsolutePath();
    }

    /** The gallery as MediaStore lists it: the photos on the SD card; a file handed to the camera is "scanned" as itself. */
    static class MediaStoreWith extends ContentProvider {
        /**
         * The file paths listed as gallery images, one cursor row each, in the order given.
         */
        private final String[] paths;

        MediaStoreWith(String... paths) {
            this.paths = paths;
        }

        /**
         * Attaching the info sets the MediaStore authority on the provider, and
         * `registerProviderInternal` routes the shadow ContentResolver's MediaStore calls to this
         * instance.
         */
        static void register(String... paths) {
            MediaStoreWith provider = new MediaStoreWith(paths);
            android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
            info.authority = MediaStore.AUTHORITY;
            provider.attachInfo(RuntimeEnvironment.getApplication(), info);
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The only column is `MediaStore.Images.Media.DATA`, so callers asking for other
            // columns will not find them.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String p : paths) {
                cursor.addRow(new Object[]{p});
            }
            return cursor;
        }

        @Override
        public android.os.Bundle call(String authority, String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        /**
         * Returning true reports the provider as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The remaining operations do nothing: no MIME type, no inserted Uri, and zero rows
         * deleted or updated.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
