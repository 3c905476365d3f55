/*
 * Drives the profile screens in Robolectric against the StubServer. The account helpers from
 * AccountJobsTest create a user on the server and log in as that user. Each test then opens an
 * activity and plays both user and system: it grants permissions, writes the camera's file and
 * delivers activity results. Afterwards it checks toasts, the data the server stored and the
 * signed-in account. Media is a ContentProvider under MediaStore's authority that serves the rows
 * a test puts in its static array. jpeg writes real JPEG files into a per-test temporary folder,
 * giving the upload and the picker files to read.
 */
package com.brarono.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.brarono.social.AccountJobsTest.awaitToast;
import static com.brarono.social.AccountJobsTest.find;
import static com.brarono.social.AccountJobsTest.loginAs;
import static com.brarono.social.AccountJobsTest.newUser;
import static com.brarono.social.AccountJobsTest.post;
import static com.brarono.social.AccountJobsTest.tapInDialog;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarono.social.my.FavoriteListActivity;
import com.brarono.social.my.FeedBackActivity;
import com.brarono.social.my.SetActivity;
import com.brarono.social.my.UserInfoActivity;
import com.brarono.social.util.CommonUtil;
import com.brarono.social.widget.AlbumPopup;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Profile jobs: avatar upload (album and camera), the photo picker, feedback and favourites. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * A fresh folder for each test, deleted afterwards; the test photos and the missing-photo path
     * live here.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** The phone's MediaStore: rows {path, album} the test puts, no thumbnails. */
    public static class Media extends ContentProvider {
        /**
         * Static so a test can fill it before Robolectric creates the provider. Each row is {file
         * path, album name}.
         */
        static String[][] rows = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Thumbnail queries get an empty cursor with the caller's columns, so no thumbnail is
            // ever found.
            if (uri.getPath().contains("thumbnails")) {
                return new MatrixCursor(projection);
            }
            // Every other query returns all rows, ignoring projection, selection and sort. IDs
            // start at 1, so the first two rows put get IDs 1 and 2.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            for (int i = 0; i < rows.length; i++) {
                c.addRow(new Object[]{i + 1, rows[i][0], rows[i][1]});
            }
            return c;
        }

        /** The media scan the platform asks for when a file:// Uri is handed to the camera. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Answers with a file Uri for the path passed as arg, whatever the method name.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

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

    @Before
    public void standIn() {
        // Each test starts from the server's base URL and fresh preferences.
        AppRun.useStandIn();
    }

    @Test
    public void avatarFromAlbumIsUploadedAndStored() throws IOException {
        // newUser creates an account with this password and returns its mobile number.
        String mobile = newUser("pic123");
        loginAs(mobile, "pic123");
        UserInfoActivity info = AppRun.open(UserInfoActivity.class, new Intent());
        List<String> texts = AppRun.texts(info);
        // The mobile is shown masked: the first three digits, four stars, then the digits from
        // index 7 on. For example, 13800001111 is shown as 138****1111. The user ID is shown with
        // the prefix "SOC".
        assertTrue(texts.toString(), texts.contains("个人信息") && texts.contains(mobile.substring(0, 3) + "****" + mobile.substring(7))
                && texts.contains("SOC" + CommonUtil.findActiveSignInfo().getUserId()));

        AppRun.tap(info.findViewById(R.id.ll_head));
        // The head row opens a popup; its content view holds the album and camera choices.
        View popup = latestPopup().getContentView();
        AppRun.tap(popup.findViewById(R.id.tv_album));
        // Reading the permission request's intent removes it from the queue, so the next read sees
        // only what the app starts after the grant.
        AppRun.started(info); // the system's permission dialog
        // the system asks; the user allows
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(info).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is recorded in the shadow first. The result callback is then called by hand,
        // as the system would after its dialog.
        info.onRequestPermissionsResult(info.REQUEST_WRITE_EXTERNAL_STORAGE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent picker = AppRun.started(info);
        assertEquals(SelectPhotoActivity.class.getName(), picker.getComponent().getClassName());
        // Type 0 opens the picker for a single photo.
        assertEquals(0, picker.getIntExtra("type", -1));
        // Each read empties the queue, so null here means the grant started exactly one activity.
        assertNull("the picker is opened once", AppRun.started(info));

        File photo = jpeg("album.jpg");
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("drr", "file://" + photo.getPath()));
        awaitToast("修改成功！");
        // The stored picture URL is the server base, then "/social-img/", then the object key.
        // Stripping that prefix leaves a key such as "product/<name>.jpg".
        String key = CommonUtil.findActiveSignInfo().getHeadPic().replace(AppRun.server().baseUrl() + "/social-img/", "");
        assertTrue(key, key.startsWith("product/") && key.endsWith(".jpg"));
        // The key must name an object the server actually holds, which shows the upload reached
        // it.
        assertNotNull(AppRun.server().object("/social-img/" + key));
    }

    @Test
    public void cameraPhotoIsUploadedAndAMissingPhotoIsRefused() throws IOException {
        loginAs(newUser("cam123"), "cam123");
        UserInfoActivity info = AppRun.open(UserInfoActivity.class, new Intent());
        AppRun.tap(info.findViewById(R.id.ll_head));
        AppRun.tap(latestPopup().getContentView().findViewById(R.id.tv_camera));
        AppRun.started(info); // the system's permission dialog
        // Registered before the grant, so MediaStore calls made while the camera intent is built
        // reach Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        assertEquals(Manifest.permission.CAMERA, shadowOf(info).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        info.onRequestPermissionsResult(info.REQUEST_CAMERA, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = AppRun.started(info);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes its photo where it was told
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a 64×48 JPEG at the path in EXTRA_OUTPUT, as the camera would. The result then
        // carries no data, so the app must read the file it chose.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        awaitToast("修改成功！");
        assertTrue(CommonUtil.findActiveSignInfo().getHeadPic().startsWith(AppRun.server().baseUrl() + "/social-img/product/"));

        Intent picker = new Intent(info, SelectPhotoActivity.class);
        // receiveResult needs an intent the activity actually started for a result, so the picker
        // is started by hand with request code 1001.
        info.startActivityForResult(picker, 1001);
        String before = CommonUtil.findActiveSignInfo().getHeadPic();
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("drr", "file://" + new File(dir.getRoot(), "gone.jpg").getPath()));
        awaitToast("图片不存在或者异常,请替换后重新上传");
        // A refused photo leaves the stored head picture unchanged.
        assertEquals(before, CommonUtil.findActiveSignInfo().getHeadPic());
    }

    @Test
    public void photoPickerListsAlbumsSwitchesAndReturnsThePick() throws IOException {
        // Four rows: three JPEGs in two albums, plus a text file placed in the Camera album.
        Media.rows = new String[][]{{jpeg("a.jpg").getPath(), "Camera"}, {jpeg("b.jpg").getPath(), "Screenshots"},
                {jpeg("c.jpg").getPath(), "Camera"}, {dir.newFile("notes.txt").getPath(), "Camera"}};
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        SelectPhotoActivity picker = AppRun.open(SelectPhotoActivity.class, new Intent().putExtra("type", 0));
        GridView grid = picker.findViewById(R.id.gridview);
        AppRun.await("photos", () -> grid.getAdapter() != null);
        // Only the three JPEGs appear; the text file is left out.
        assertEquals(3, grid.getAdapter().getCount());

        TextView title = picker.findViewById(R.id.tv_title);
        AppRun.tap(title);
        PopupWindow albums = latestPopup();
        assertTrue(albums instanceof AlbumPopup);
        android.widget.ListView list = albums.getContentView().findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount()); // 全部图片, Camera, Screenshots
        // The test does not fix the order of the two named albums, so it reads row 1's label and
        // uses whichever index, 1 or 2, holds Screenshots.
        int screenshots = ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.info)).getText().equals("Screenshots") ? 1 : 2;
        list.performItemClick(list.getAdapter().getView(screenshots, null, list), screenshots, screenshots);
        assertEquals("Screenshots", title.getText().toString());
        // Only b.jpg is in Screenshots, so the grid shrinks to one cell.
        assertEquals(1, grid.getAdapter().getCount());

        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("file://" + Media.rows[1][0], shadowOf(picker).getResultIntent().getStringExtra("drr"));
    }

    @Test
    public void feedbackIsSentWithTheChosenType() {
        // an earlier account on this phone, logged out in the settings
        loginAs(newUser("fb0000"), "fb0000");
        SetActivity set = AppRun.open(SetActivity.class, new Intent());
        // Logging out of a first account means the feedback below must carry the second account's
        // data.
        AppRun.tap(set.findViewById(R.id.btn_logout));
        tapInDialog("确定");
        String mobile = newUser("fb1234");
        loginAs(mobile, "fb1234");
        FeedBackActivity feedback = AppRun.open(FeedBackActivity.class, new Intent());
        SuperRecyclerView types = feedback.findViewById(R.id.rcy_view);
        // Waits for the adapter count and the laid-out children, since find searches the views.
        AppRun.await("types", () -> types.getAdapter().getItemCount() == 4 && types.getChildCount() == 4);
        AppRun.tap(feedback.findViewById(R.id.txt_add));
        // Content is checked before type: with both missing, only the content toast appears.
        assertEquals("请填写反馈内容！", AppRun.lastToast());
        ((EditText) feedback.findViewById(R.id.edt_mark)).setText("希望增加夜间模式");
        AppRun.tap(feedback.findViewById(R.id.txt_add));
        assertEquals("请选择问题类型！", AppRun.lastToast());

        AppRun.tap(find(types, "界面体验"));
        AppRun.tap(feedback.findViewById(R.id.txt_add));
        // The screen finishes only after the server accepts the feedback.
        AppRun.await("submitted", feedback::isFinishing);
        assertEquals("提交成功!", AppRun.lastToast());
        List<Map<String, Object>> stored = AppRun.server().suggestions();
        // The server keeps suggestions from every test in this JVM, so this test's entry is the
        // last one.
        Map<String, Object> last = stored.get(stored.size() - 1);
        assertEquals("希望增加夜间模式", last.get("content"));
        // Choosing "界面体验" sends type "3".
        assertEquals("3", last.get("type"));
        assertEquals(mobile, last.get("mobile"));
        assertEquals(CommonUtil.findActiveSignInfo().getUserId(), last.get("member_id"));
    }

    @Test
    public void favouritesListOpenAndDelete() {
        loginAs(newUser("fav123"), "fav123");
        String me = CommonUtil.findActiveSignInfo().getUserId();
        // Seeds two favourites straight on the server, for articles 1 and 3.
        post("CollectArticle", "{\"member_id\":\"" + me + "\",\"article_id\":\"1\"}");
        post("CollectArticle", "{\"member_id\":\"" + me + "\",\"article_id\":\"3\"}");
        FavoriteListActivity favourites = AppRun.open(FavoriteListActivity.class, new Intent());
        RecyclerView list = favourites.findViewById(R.id.rcy_view);
        AppRun.await("favourites", () -> list.getChildCount() == 2);
        assertNotNull(find(list, "人工智能企业密集完成新一轮融资"));

        // The second row opens article 1, so the list puts article 3 first; the ID and title come
        // from that row.
        AppRun.tap(list.getChildAt(1));
        Intent page = AppRun.started(favourites);
        assertEquals(WebDetailViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("1", page.getStringExtra(WebDetailViewActivity.ID));
        assertEquals("一季度创投市场融资额同比回升", page.getStringExtra(WebDetailViewActivity.TITLE));

        // Deletes the first row, which the check below shows is the "人工智能企业密集完成新一轮融资" article.
        AppRun.tap(list.getChildAt(0).findViewById(R.id.img_del));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除此收藏？"));
        tapInDialog("确定");
        awaitToast("删除成功！");
        // After the delete the list reloads from the server, leaving one row.
        AppRun.await("reloaded", () -> list.getChildCount() == 1 && find(list, "人工智能企业密集完成新一轮融资") == null);

        AppRun.tap(list.getChildAt(0).findViewById(R.id.img_del));
        tapInDialog("确定");
        // Deleting the last favourite hides the list and shows the empty view with its tip.
        AppRun.await("empty", () -> favourites.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("暂无收藏", ((TextView) favourites.findViewById(R.id.tv_tip)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    private File jpeg(String name) throws IOException {
        File file = new File(dir.getRoot(), name);
        // ImageIO writes a black 64×48 RGB image as a real JPEG file.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    private static PopupWindow latestPopup() {
        // The application's most recently shown popup, whichever activity showed it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
