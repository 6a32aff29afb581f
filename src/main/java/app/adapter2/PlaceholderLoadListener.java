/*
 * Image-loading callback for gallery cells. It puts a loading icon into the target image view as
 * soon as a load starts, then runs the default start handling.
 */
package app.adapter2;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import com.cyterex.youdian.R;

class PlaceholderLoadListener extends SimpleImageLoadingListener {
	final GalleryAdapter adapter;
	private final ImageView imageView;

	PlaceholderLoadListener(GalleryAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		imageView.setImageResource(R.drawable.image_download_loading_icon);
		super.onLoadingStarted(imageUri, view);
	}
}
