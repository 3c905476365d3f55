/*
 * Lets the user pick one image, or several up to a limit, from the device's MediaStore images,
 * grouped into albums by bucket name. onCreate reads the mode, sets up the views, shows a loading
 * dialog and starts LoadPhotosTask, which fills allImages and albums off the UI thread. Its
 * onPostExecute copies allImages into displayImages and only then creates photoAdapter, which
 * holds the same displayImages and selectedPaths lists by reference. Picking an album in
 * AlbumPopup refills displayImages in place. Tapping a cell either returns one path at once or
 * toggles it in selectedPaths, and the right button returns the whole list under "drr".
 */
package com.brarono.social;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brarono.social.util.CommonUtil;
import com.brarono.social.util.FileUtils;
import com.brarono.social.util.FrescoUtils;
import com.brarono.social.util.LoadingDialogUtil;
import com.brarono.social.util.ScreenUtil;
import com.brarono.social.util.ThumbnailCache;
import com.brarono.social.util.bean.AlbumBean;
import com.brarono.social.util.bean.ImageBean;
import com.brarono.social.widget.AlbumPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择图片
 */
public class SelectPhotoActivity extends Activity implements  View.OnClickListener,AlbumPopup.AlbumSelectListener{
    // 显示选择
    private GridView gridView;
    private PhotoAdapter photoAdapter;
    /**
     * Shown only in multi-select mode, where it returns selectedPaths.
     */
    private Button rightButton;// 确认选择
    private Context context;
    // 选中图片地址
    private ArrayList<String> selectedPaths = new ArrayList<String>();
    private TextView titleView;

    // 显示所有专辑
    private List<AlbumBean> albums = new ArrayList<>();

    // 获取图片
    private ContentResolver contentResolver;
    // 全部图片
    private List<ImageBean> allImages = new ArrayList<>();
    // 当前所显示的专辑图片
    private List<ImageBean> displayImages = new ArrayList<>();

    /**
     * Only 0 and 1 are handled by item clicks; any other value shows the confirm button but makes
     * taps do nothing.
     */
    private int selectType;// 选择模式 0单选；1多选
    /**
     * Read only when selectType is not 0, and defaults to 0, in which case no image can ever be
     * added.
     */
    private int maxCount;// 最多选择图片数目

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_selectphoto);

        selectType = getIntent().getIntExtra("type", 0);
        context = this;

        // Must come after selectType is read, because initViews branches on it.
        initViews();

        // Dismissed in LoadPhotosTask.onPostExecute once loading finishes.
        LoadingDialogUtil.getInstance().showLoadingDialog(this);

        contentResolver = getContentResolver();
        albums.clear();
        // Fills allImages and albums in the background; photoAdapter stays null until
        // onPostExecute runs.
        new SelectPhotoActivity.LoadPhotosTask().execute();

        // onPostExecute is posted to this same main thread, so these metrics are filled before
        // PhotoAdapter reads widthPixels to size its cells.
        getWindowManager().getDefaultDisplay().getMetrics(ScreenUtil.getInstance().getDisplayMetrics());// 获取屏幕信息
    }

    private void initViews() {
        this.findViewById(R.id.ll_back).setOnClickListener(this);

        gridView = (GridView) this.findViewById(R.id.gridview);
        titleView = (TextView) this.findViewById(R.id.tv_title);

        rightButton = (Button)this.findViewById(R.id.btn_right);
        if (selectType == 0) {
            rightButton.setVisibility(View.GONE);
        }else {
            maxCount = getIntent().getIntExtra("max", 0);
            rightButton.setVisibility(View.VISIBLE);
            // 更改布局参数
            ViewGroup.LayoutParams rightParams = rightButton.getLayoutParams();
            // Makes the confirm button as wide as its text instead of its layout width.
            rightParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            rightButton.setLayoutParams(rightParams);
            rightButton.setOnClickListener(this);
        }

        titleView.setOnClickListener(this);
        gridView.setOnItemClickListener(itemClickListener);

        titleView.setText("全部图片");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                CommonUtil.slideBackward(this);
                finish();
                break;
            case R.id.tv_title:// 弹出专辑列表
                // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values; a new popup is built on
                // each tap with the current albums list.
                albumPopup = new AlbumPopup(getApplicationContext(), -1, -2, albums);
                albumPopup.setListener(this);
                albumPopup.setAnimationStyle(R.style.PopScaleAnimation);// 打开动画
                albumPopup.showAsDropDown(v);
                break;
            case R.id.btn_right:
                // 多选
                Intent intent = new Intent();
                intent.putExtra("drr", selectedPaths);
                setResult(Activity.RESULT_OK, intent);
                CommonUtil.slideBackward(this);
                finish();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes without calling setResult, so the caller gets RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CommonUtil.slideBackward(this);
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private AlbumPopup albumPopup;
    @Override
    public void onItemClick(int position, String title) {
        displayImages.clear();
        // Refills the existing list instead of replacing it, so the adapter's reference stays
        // valid.
        displayImages.addAll(albums.get(position).getList());
        titleView.setText(title);
        refresh(selectedPaths);
    }

    // 复选专辑图片
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            // 展示效果，单选直接返回；多选改变状态
            if (selectType == 0) {// 单选
                Intent intent = new Intent();
                // Single mode returns one String path rather than a list under the same "drr" key.
                intent.putExtra("drr", displayImages.get(position).getPath_file());
                setResult(Activity.RESULT_OK, intent);
                CommonUtil.slideBackward(SelectPhotoActivity.this);
                finish();
            } else if (selectType == 1) {// 多选

                boolean isSelected = false;// 是否已经被选中
                // 若改点已经被选中，删除此路径（取消选择）

                for (int i = 0; i < selectedPaths.size(); i++) {
                    if (selectedPaths.get(i).equals(displayImages.get(position).getPath_file())) {
                        selectedPaths.remove(i);
                        isSelected = true;
                        break;
                    }
                }
                // 新增选中图片（最多 maxCount 张）
                if (isSelected == false && selectedPaths.size() < maxCount) {
                    selectedPaths.add(displayImages.get(position).getPath_file());
                } else if (selectedPaths.size() == maxCount) {
                    CommonUtil.showShortToast(context,"最多选择"+maxCount+"张图片！");
                }
                refresh(selectedPaths);
            }
        }
    };


    // 刷新
    public void refresh(ArrayList<String> selectedPaths) {
        // Rebinds the adapter to the current lists and redraws, which shows the new selection
        // marks.
        photoAdapter.refreshView(displayImages, selectedPaths);
    }

    public class PhotoAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<ImageBean> images;
        private List<String> selectedPaths;

        private int itemSize;// 每个条目的大小

        public PhotoAdapter(Context context, List<ImageBean> images, List<String> selectedPaths) {
            super();
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.images = images;
            this.selectedPaths = selectedPaths;

            // 设置条目大小
            itemSize = (ScreenUtil.getInstance().getDisplayMetrics().widthPixels - ScreenUtil.getInstance().dp2px(context, 4.0F) * 2) / 3;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int i) {
            return images.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        public void refreshView(List<ImageBean> images, List<String> selectedPaths) {
            this.images = images;
            this.selectedPaths = selectedPaths;
            notifyDataSetChanged();
        }

        /**
         * Reassigned on every getView call, so it only ever refers to the row being bound.
         */
        ViewHolder holder;

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Inflates a new row when there is nothing to recycle or the recycled view has no
            // holder.
            if (view == null || view.getTag() == null) {

                holder = new ViewHolder();
                view = inflater.inflate(R.layout.item_selectphoto, null);
                holder.thumbnail = (SimpleDraweeView) view.findViewById(R.id.imageView);
                holder.selectedMark = (ImageView) view.findViewById(R.id.iv_selectImage);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Recycled rows may still show a previous image's mark, so it is hidden before the
            // check below.
            holder.selectedMark.setVisibility(View.GONE);

            // 判断图片是否已经被选中
            if (selectedPaths != null && selectedPaths.size() > 0) {
                for (int i = 0; i < selectedPaths.size(); i++) {
                    if (selectedPaths.get(i).equals(images.get(position).getPath_file())) {
                        holder.selectedMark.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }

            holder.thumbnail.setTag("");
            // 设置条目大小
            ViewGroup.LayoutParams layoutParams = holder.thumbnail.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            holder.thumbnail.setLayoutParams(layoutParams);

            ImageBean item = images.get(position);
            if (item != null) {
                // Decodes at 150x150 regardless of itemSize; the view stretches it to the cell.
                FrescoUtils.loadResizedImage(holder.thumbnail, item.getPath_file(), 150, 150);
            }

            return view;
        }
        public class ViewHolder {
            public SimpleDraweeView thumbnail;
            public ImageView selectedMark;
        }
    }


    /**
     * 后台遍历图片并按专辑分组
     */
    private class LoadPhotosTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected Object doInBackground(final Void... params) {
            return queryImages(params);
        }

        protected Object queryImages(Void... params) {
            ThumbnailCache.clear();
            String[] thumbnailStr = new String[] {
                    MediaStore.Images.Thumbnails._ID,// 图片id
                    MediaStore.Images.Thumbnails.IMAGE_ID,// 对应图片数据库原图id
                    MediaStore.Images.Thumbnails.DATA // 缩略图路径
            };
            // 获取缩略图
            Cursor cursorThumb = contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thumbnailStr, null, null, null);
            if (cursorThumb != null && cursorThumb.moveToFirst()) {
                int imageIdColumn = cursorThumb.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
                int dataColumn = cursorThumb.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
                do {
                    int imageId = cursorThumb.getInt(imageIdColumn);
                    String path = cursorThumb.getString(dataColumn);
                    ThumbnailCache.put(imageId, "file://" + path);
                } while (cursorThumb.moveToNext());
            }

            // All columns, newest modification first, so allImages and every album list keep that
            // order and each album's cover is its newest image.
            Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");


            // Looks up albums by bucket name, while albums keeps the order in which buckets were
            // first met.
            Map<String, AlbumBean> albumMaps = new HashMap<String, AlbumBean>();
            // 将所有图片转读到ArrayList中，并分配专辑
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int index = 0;
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    String album = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    List<ImageBean> list = new ArrayList<ImageBean>();
                    ImageBean imageBean = new ImageBean();

                    // 判断文件是否存在且为图片格式
                    if (!FileUtils.getInstance().fileExists(path) ||
                            !(path.toLowerCase().endsWith(".png") || path.toLowerCase().endsWith(".jpg") || path.toLowerCase().endsWith(".jpeg"))) {
                        continue;
                    }
                    if (albumMaps.containsKey(album)) {// 已存在于专辑列表中，直接添加图片到专辑

                        // The album is taken out and put back below, so the map holds the same
                        // object after the new image is appended.
                        AlbumBean albumBean = albumMaps.remove(album);//remove的同时返回该对象
                        if (albums.contains(albumBean)) {
                            index = albums.indexOf(albumBean);//查询所在albums中的位置
                        }
                        imageBean.setImage_id(id);
                        imageBean.setPath_file("file://" + path);
                        imageBean.setPath_absolute(path);

                        albumBean.getList().add(imageBean);
                        allImages.add(imageBean);
                        // Writes the same object back at the index found above.
                        albums.set(index, albumBean);
                        albumMaps.put(album, albumBean);
                    } else {// 不存在于专辑列表，新建专辑，并插入专辑列表
                        AlbumBean albumBean = new AlbumBean();
                        list.clear();
                        imageBean.setImage_id(id);
                        imageBean.setPath_file("file://" + path);
                        imageBean.setPath_absolute(path);
                        list.add(imageBean);
                        allImages.add(imageBean);
                        // A new album takes its cover from the first image met, which is the
                        // newest given the sort order.
                        albumBean.setImage_id(id);
                        albumBean.setPath_file("file://" + path);
                        albumBean.setPath_absolute(path);
                        albumBean.setName_album(album);
                        albumBean.setList(list);

                        albums.add(albumBean);
                        albumMaps.put(album, albumBean);
                    }
                } while (cursor.moveToNext());

                // The combined album goes to index 0 and shares the allImages list itself, not a
                // copy.
                if (allImages != null && allImages.size() > 0) {// 全部图片
                    AlbumBean item = new AlbumBean();
                    item.setPath_file(allImages.get(0).getPath_file());
                    item.setPath_absolute(allImages.get(0).getPath_absolute());
                    item.setName_album("全部图片");
                    item.setList(allImages);
                    albums.add(0, item);
                }
            }
            // Both cursors are closed only after both have been read in full.
            if (cursorThumb != null) {
                cursorThumb.close();
            }
            if (cursor != null) {
                cursor.close();
            }

            return null;

        }

        @Override
        protected void onPostExecute(final Object photos) {
            super.onPostExecute(photos);
            LoadingDialogUtil.getInstance().dismissLoadingDialog();

            // Starts on the combined album; displayImages is a separate list, so album switches
            // never change allImages.
            displayImages.clear();
            displayImages.addAll(allImages);

            photoAdapter = new PhotoAdapter(SelectPhotoActivity.this, displayImages, selectedPaths);
            gridView.setAdapter(photoAdapter);
        }
    }

}
