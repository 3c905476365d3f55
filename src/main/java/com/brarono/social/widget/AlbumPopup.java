/*
 * Shows a popup list of photo albums placed just below an anchor view, and reports which album the
 * user picked. The constructor hands the given album list straight to the inner adapter, so the
 * popup and its rows read the same list object. It then inflates the layout and wires the list
 * view. Tapping a row first dismisses the popup, then passes the row position and the album name
 * shown in that row to the listener set through setListener.
 */
package com.brarono.social.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brarono.social.R;
import com.brarono.social.util.FrescoUtils;
import com.brarono.social.util.ScreenUtil;
import com.brarono.social.util.bean.AlbumBean;

import java.util.ArrayList;
import java.util.List;

public class AlbumPopup extends PopupWindow {

	/** 弹出位置的水平偏移量 */
	protected final int offset = 10;

	/**
	 * Anchor bounds in screen coordinates, refreshed on every showAtAnchor call; only its bottom
	 * edge is used for placement.
	 */
	private Rect anchorRect = new Rect();
	private int screenWidth;
	private int screenHeight;
	private final int[] location = new int[2];

	/**
	 * NO_GRAVITY makes showAtLocation treat the x and y values as offsets from the window's
	 * top-left corner.
	 */
	private int gravity = Gravity.NO_GRAVITY;

	private Context context;

	private List<AlbumBean> albums = new ArrayList<AlbumBean>();

	private ListView listView;
	private PhotoFolderAdapter adapter;

	private boolean enabled;

	private AlbumSelectListener listener;

	public AlbumPopup(Context context, int width, int height,
					  List<AlbumBean> albums) {
		this.context = context;
		this.albums = albums;
		this.adapter = new PhotoFolderAdapter(this.context, this.albums);
		this.setFocusable(true);// 获得焦点
		this.setTouchable(true);
		this.setOutsideTouchable(true);
		screenWidth = ScreenUtil.getInstance()
				.getScreenWidthPixels(this.context);
		screenHeight = ScreenUtil.getInstance().getScreenHeightPixels(
				this.context);

		this.setWidth(width);
		this.setHeight(height);
		// A PopupWindow only dismisses on outside touches when it has a background, so an empty
		// drawable is set here.
		setBackgroundDrawable(new BitmapDrawable());

		this.setContentView(LayoutInflater.from(this.context).inflate(
				R.layout.fragment_photofolder, null));
		// Must run after setContentView, since initList looks up the list view inside the inflated
		// content.
		initList();

	}

	private void initList() {
		listView = (ListView) this.getContentView().findViewById(
				R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
									long id) {
				// The text is read from the row's info view, which the adapter fills with the
				// album name, so the listener receives the displayed name rather than a value
				// looked up from the list.
				AlbumPopup.this.dismiss();
				TextView tv = (TextView) itemView.findViewById(R.id.info);
				String folder = tv.getText().toString();
				dispatchItemClick(position, folder);
			}
		});
	}

	public void showAtAnchor(View anchor) {
		anchor.getLocationOnScreen(location);
		anchorRect
				.set(location[0], location[1], location[0] + anchor.getWidth(),
						location[1] + anchor.getHeight());
		// Worked example: with a 1080 px wide screen and a 400 px wide popup, x = 1080 - 10 - 200
		// = 870, and y is the anchor's bottom edge on screen.
		this.showAtLocation(anchor, gravity, screenWidth - offset
				- (this.getWidth() / 2), anchorRect.bottom);
	}

	public class PhotoFolderAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		private Context context;

		private List<AlbumBean> albums;
		/**
		 * Holds whichever holder getView used last; it is reset on each call and carries no state
		 * between rows.
		 */
		private ViewHolder holder;

		public class ViewHolder {
			public SimpleDraweeView imageView;
			public TextView nameView;
			public TextView countView;
		}

		public PhotoFolderAdapter(Context context, List<AlbumBean> albums) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			this.albums = albums;
		}

		@Override
		public int getCount() {
			return albums.size();
		}

		@Override
		public Object getItem(int position) {
			return albums.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions, so an id does not follow an album if the list is
			// reordered.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A recycled row is reused only if it carries a tag, which this branch always sets, so
			// its child views are looked up once per inflated row.
			if (convertView == null || convertView.getTag() == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_photofolder, null);
				holder.imageView = (SimpleDraweeView) convertView
						.findViewById(R.id.imageView);
				holder.nameView = (TextView) convertView.findViewById(R.id.info);
				holder.countView = (TextView) convertView.findViewById(R.id.num);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			AlbumBean albumBean = albums.get(position);
			// Thumbnails are requested at 100 by 100 to keep decoded images small in the list.
			FrescoUtils.loadResizedImage(holder.imageView, albumBean.getPath_file(), 100, 100);
			holder.nameView.setText(albumBean.getName_album());
			// Shows the photo count in brackets; an album holding 12 photos shows "(12张)".
			holder.countView.setText("(" + albums.get(position).getList().size() + "张)");
			return convertView;
		}
	}

	public interface AlbumSelectListener {

		public void onItemClick(int position, String album);
	}

	/**
	 * 实现item 的点击
	 *
	 * @param position
	 */
	private void dispatchItemClick(int position, String album) {
		// Does nothing when no listener has been set, so a tap then only closes the popup.
		if (listener != null) {
			listener.onItemClick(position, album);
		}
	}

	public void setListener(AlbumSelectListener listener) {
		this.listener = listener;
	}
}
