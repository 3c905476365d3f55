package com.brarono.social.util.bean;

import java.util.List;

/**
 * One album of pictures on the phone: its name, its cover picture (id, path and file:// uri) and
 * the pictures it holds.
 */
public class AlbumBean {

	/**
	 * image_id, path_file and path_absolute describe the cover, with the same meaning as in
	 * ImageBean.
	 */
	private int image_id;
	private String path_file;
	private String path_absolute;
	private String name_album;
	private List<ImageBean> list;

	public void setImage_id(int image_id) {
		this.image_id = image_id;
	}

	public String getPath_file() {
		return path_file;
	}

	public void setPath_file(String path_file) {
		this.path_file = path_file;
	}

	public void setPath_absolute(String path_absolute) {
		this.path_absolute = path_absolute;
	}

	public String getName_album() {
		return name_album;
	}

	public void setName_album(String name_album) {
		this.name_album = name_album;
	}

	public List<ImageBean> getList() {
		return list;
	}

	public void setList(List<ImageBean> list) {
		// The list given is kept as is, not copied.
		this.list = list;
	}
}
