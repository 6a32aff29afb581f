/*
 * Backs a picker grid of up to nine local images plus a trailing add tile. The tile is a
 * PickedImage whose path is PLUS_TAG, and new picks are inserted just before it. The list is then
 * trimmed to nine slots. Images load from file URIs through the image loader, with
 * PlaceholderLoadListener showing a loading icon first.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.common.ViewFinder;

import com.cyterex.youdian.R;
import com.cyterex.youdian.bean.PickedImage;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.ImageLoader;

public class GalleryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<PickedImage> images = new ArrayList<PickedImage>();
	public static final String PLUS_TAG = "THIS_IS_PLUS";
	
	@Override
	public Object getItem(int position) {
		return getImagePath(position);
	}

	public GalleryAdapter(Context context, ArrayList<PickedImage> images) {
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.images = images;
		
		// Appends the add tile to the caller's own list when it has room and the tile is not
		// already last.
		if (images.size() < 9 
			&& (images.isEmpty() || !(images.get(images.size() - 1).getPath()).equals(PLUS_TAG))) {
			images.add(new PickedImage(Integer.MAX_VALUE, PLUS_TAG));
		}
	}
	
	public void addImages(ArrayList<PickedImage> images) {
		int size = this.images.size();
		// Example: three images plus the tile (size 4) and eight new picks make twelve entries.
		// The trim below keeps the three old images and six new ones and drops the tile.
		if (size <= 9 && (
				this.images.get(size - 1).getPath()).equals(PLUS_TAG)) {
			this.images.addAll(size - 1, images);
		}
		if (this.images.size() > 9) {
			this.images.subList(9, this.images.size()).clear();
		}
	}
	
	public void setImages(ArrayList<PickedImage> images) {
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}
	
	public String getImagePath(int position) {
		return images.get(position).getPath();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each cell is inflated fresh, so the hint made visible for the add tile never carries
		// over to an image cell.
		convertView = inflater.inflate(R.layout.moments_publish_gallery_item, parent, false);
		ImageView imageView = ViewFinder.find(convertView, R.id.iv_publish_item);
		if (PLUS_TAG.equals(images.get(position).getPath())) {
			imageView.setImageResource(R.drawable.add_imgeview3);
			convertView.findViewById(R.id.hint).setVisibility(View.VISIBLE);
		} else {
			ImageLoader.getInstance().displayImage("file:///" + images.get(position).getPath(), imageView, 
					new PlaceholderLoadListener(this, imageView));
		}
		return convertView;
	}
	
}
