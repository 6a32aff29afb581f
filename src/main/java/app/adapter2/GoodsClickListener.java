package app.adapter2;

import android.view.View;
import android.widget.Toast;

import com.cyterex.youdian.bean.GoodsBean;

/**
 * Forwards a tapped row's bean and position to the adapter's listener when the stock count is
 * non-null and nonzero, and otherwise shows a sold-out toast.
 */
class GoodsClickListener implements View.OnClickListener {
    final GoodsAdapter owner;
    private final GoodsBean goods;
    private final int position;

    GoodsClickListener(GoodsAdapter owner, GoodsBean goods, int position) {
	this.owner = owner;
	this.goods = goods;
	this.position = position;
    }

    @Override
    public void onClick(View v) {
	if (goods.getCount() != null && goods.getCount().intValue() != 0)
	{
	    // With no listener set, taps on in-stock items do nothing.
	    if (owner.listener != null)
	    {
		owner.listener.onGoodsClick(goods,  position);
	    }
	}
	else
	{
	    Toast.makeText(owner.context,  "该商品已经售罄！",  Toast.LENGTH_SHORT).show();
	}
    }
}
