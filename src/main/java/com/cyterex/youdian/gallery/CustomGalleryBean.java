/*
 * An immutable gallery image record. It is Serializable, so it can travel in an intent extra,
 * which is how CropImageActivity reads it. Only sdcardPath has a getter; the other four fields are
 * stored without accessors.
 */
package com.cyterex.youdian.gallery;

import java.io.Serializable;

/**
 * 相册中的一张图片
 */
public class CustomGalleryBean implements Serializable {

	private final long id;
	private final long dateTaken;
	private final boolean selected;
	private final String sdcardPath;
	private final String thumbnailPath;

	public CustomGalleryBean(long id, long dateTaken, boolean selected, String sdcardPath, String thumbnailPath) {
		this.id = id;
		this.dateTaken = dateTaken;
		this.selected = selected;
		this.sdcardPath = sdcardPath;
		this.thumbnailPath = thumbnailPath;
	}

	public String getSdcardPath() {
		return sdcardPath;
	}
}
