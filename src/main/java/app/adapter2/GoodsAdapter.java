/*
 * Lists goods packets in three row layouts chosen by each bean's packet type string: battery, data
 * line, or combo. A combo row pairs the data-line bean at that position with the separately held
 * comboGoods battery, which supplies the battery half's picture, price and free hours. Each row
 * shows a price in yuan derived from a cent amount, a selected background from the bean's flag,
 * and, for single items, a sold-out marker. Tapping a row goes through GoodsClickListener, which
 * forwards to OnGoodsClickListener only for items in stock; setGoods replaces both the list and
 * the combo bean and redraws.
 */
package app.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.PriceFormatter;
import app.common.ViewFinder;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.cyterex.youdian.R;
import com.cyterex.youdian.bean.GoodsBean;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 商品套餐列表适配器
 */
public class GoodsAdapter extends BaseAdapter
{
	/**
	 * Package-private so GoodsClickListener can read the context and listener.
	 */
	Context context;
	OnGoodsClickListener listener;

	/**
	 * These values must stay within 0 to getViewTypeCount()-1, because ListView uses them to index
	 * its recycled views by type.
	 */
	private final int TYPE_BATTERY = 0;
	private final int TYPE_DATALINE = 1;
	private final int TYPE_COMBO = 2;

	private LayoutInflater inflater;
	//商品列表
	private List<GoodsBean> goods;
	/**
	 * Shown in every combo row; getView dereferences it, so it must be non-null whenever any combo
	 * row exists.
	 */
	private GoodsBean comboGoods;

	public GoodsAdapter(Context context, List<GoodsBean> goods,GoodsBean comboGoods, OnGoodsClickListener listener)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.goods = goods;
		this.comboGoods = comboGoods;
		this.listener = listener;
	}

	public void setGoods(List<GoodsBean> goods, GoodsBean comboGoods)
	{
		this.goods = goods;
		this.comboGoods = comboGoods;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		// A null list gives zero rows.
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		GoodsBean bean = this.goods.get(position);
		// Only the two exact strings map to battery and data line; any other value is treated as
		// combo. The packet type must be non-null because equals is called on it.
		return bean.getGoodsPacketType().equals("BATTERY_GOODS_PACKET") ? TYPE_BATTERY : (bean.getGoodsPacketType().equals("DATALINE_GOODS_PACKET") ? TYPE_DATALINE : TYPE_COMBO);

	}

	@Override
	public int getViewTypeCount() {
		// Must match the three type constants. ListView hands back only a convertView of the same
		// type, so a recycled view always has the layout for its position.
		return 3;
	}

	@SuppressLint("InflateParams")
	private View inflateItem(int position){
		View view = null;
		if(getItemViewType(position) == TYPE_BATTERY){
			view = inflater.inflate(R.layout.item_battery_goods, null);
		}else if(getItemViewType(position) == TYPE_DATALINE){
			view = inflater.inflate(R.layout.item_dataline_goods, null);
		}else if(getItemViewType(position) == TYPE_COMBO){
			view = inflater.inflate(R.layout.item_battery_dataline_goods, null);
		}
		return view;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final GoodsBean bean = goods.get(position);
		if (convertView == null)
		{
			convertView = inflateItem(position);
		}


		RelativeLayout rtl_goods = ViewFinder.find(convertView,R.id.rtl_goods);
		// Each of the three branches below assigns iv_selected, and together they cover every view
		// type, so it is set before the selection block. The price line that follows turns cents
		// into yuan, e.g. 250 becomes 2.5, before formatting and simplifying.
		ImageView iv_selected = null;
		
		//金额
		String price = PriceFormatter.simplify(PriceFormatter.format(bean.getPrice().intValue()/100.0));
		// 电池套餐
		if(getItemViewType(position) == TYPE_BATTERY){
			ImageView iv_battery = ViewFinder.find(convertView,R.id.iv_goods);
			TextView tv_battery = ViewFinder.find(convertView,R.id.tv_goods);
			TextView tv_leasefreehour = ViewFinder.find(convertView,R.id.tv_goods_freehour);
			iv_selected = ViewFinder.find(convertView,R.id.iv_selected);
			TextView been_soldout = ViewFinder.find(convertView,R.id.been_soldout);
			// The tag records which URL this recycled view last loaded, so rebinding the same
			// picture skips a reload; a different URL replaces the tag and starts a new load.
			// getPicture must be non-null.
			if (!bean.getPicture().equals(iv_battery.getTag()))
			{
				iv_battery.setTag(bean.getPicture());
				loadImage(bean.getPicture(), iv_battery);
			}
			tv_battery.setText(StringUtils.defaultIfEmpty(bean.getName()+"("+price+"元 /小时)",""));
			tv_leasefreehour.setText("("+bean.getLeaseFreeHour()+"小时内免费哦)");
			// A null or zero count marks the item sold out, the same test GoodsClickListener uses
			// to block the click.
			if (bean.getCount() != null && bean.getCount() != 0)
			{
				been_soldout.setVisibility(View.GONE);
			}
			else
			{
				been_soldout.setVisibility(View.VISIBLE);
			}
		}
		//数据线套餐
		else if(getItemViewType(position) == TYPE_DATALINE){
			ImageView iv_dataline = ViewFinder.find(convertView,R.id.iv_goods);
			TextView tv_goods = ViewFinder.find(convertView,R.id.tv_goods);
			iv_selected = ViewFinder.find(convertView,R.id.iv_selected);
			TextView been_soldout = ViewFinder.find(convertView,R.id.been_soldout);
			
			if (!bean.getPicture().equals(iv_dataline.getTag()))
			{
				iv_dataline.setTag(bean.getPicture());
				loadImage(bean.getPicture(), iv_dataline);
			}
			tv_goods.setText(bean.getName()+"("+price+"元)");
			if (bean.getCount() != null && bean.getCount() != 0)
			{
				been_soldout.setVisibility(View.GONE);
			}
			else
			{
				been_soldout.setVisibility(View.VISIBLE);
			}
		}
		// 电池加数据线套餐
		else if(getItemViewType(position) == TYPE_COMBO){
			ImageView iv_battery = ViewFinder.find(convertView,R.id.iv_battery);
			ImageView iv_dataline = ViewFinder.find(convertView,R.id.iv_dataline);
			TextView tv_battery = ViewFinder.find(convertView,R.id.tv_battery);
			TextView tv_leasefreehour = ViewFinder.find(convertView,R.id.tv_goods_freehour);
			TextView tv_dataline = ViewFinder.find(convertView,R.id.tv_dataline);
			iv_selected = ViewFinder.find(convertView,R.id.iv_selected);
			// The battery image comes from comboGoods and the data-line image from the row bean,
			// each cached by its own view tag.
			if (!comboGoods.getPicture().equals(iv_battery.getTag()))
			{
				iv_battery.setTag(comboGoods.getPicture());
				loadImage(comboGoods.getPicture(), iv_battery);
			}
			if (!bean.getPicture().equals(iv_dataline.getTag()))
			{
				iv_dataline.setTag(bean.getPicture());
				loadImage(bean.getPicture(), iv_dataline);
			}
			// The battery half uses comboGoods' own cent price, shown per hour, while the
			// data-line half uses the row's price; combo rows have no sold-out marker.
			String batteryPrice = PriceFormatter.simplify(PriceFormatter.format(comboGoods.getPrice().intValue()/100.0));
			tv_battery.setText(comboGoods.getName()+"("+batteryPrice+"元/小时)");
			tv_leasefreehour.setText("("+comboGoods.getLeaseFreeHour()+"小时内免费哦)");
			tv_dataline.setText(bean.getName()+"("+price+"元)");
		}
		//设置选择和未选中的背景
		if(bean.isSelect()){
			// Selection is read from the bean rather than the view, so a recycled row always
			// reflects the flag of its current bean.
			rtl_goods.setBackgroundResource(R.drawable.bg_shape_packet);
			iv_selected.setVisibility(View.VISIBLE);
		}else{
			rtl_goods.setBackgroundResource(R.drawable.bg_shape_packet_normal);
			iv_selected.setVisibility(View.GONE);
		}
		/**
		 * 设置商品选择监听
		 */
		rtl_goods.setOnClickListener(new GoodsClickListener(this,  bean,  position));
		// The click listener set above is built on each bind with this bean and position,
		// replacing whatever a recycled view carried.
		return convertView;
	}

	private void loadImage(String url, ImageView iv)
	{
		// A failed load and an empty URI both show the download-fail icon; the loading icon shows
		// meanwhile, and memory and disk caching make rebinding the same URL cheap.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.image_download_fail_icon).showImageForEmptyUri(R.drawable.image_download_fail_icon)
				.showImageOnLoading(R.drawable.image_download_loading_icon).cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoader.getInstance().displayImage(url, iv, options);
	}

	public interface OnGoodsClickListener
	{
		/**
		 * Reached only for items whose count is non-null and nonzero.
		 */
		void onGoodsClick(GoodsBean packet, int position);
	}

}
