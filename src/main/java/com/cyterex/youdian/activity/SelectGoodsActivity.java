package com.cyterex.youdian.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.boti.bean.NetWorkResponseError;
import com.cyterex.youdian.bean.GoodsBean;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import app.adapter2.GoodsAdapter;
import app.api.ApiClient;
import app.api.AppSession;
import de.greenrobot.event.EventBus;
import app.util.DialogUtil;
import dialog.LoadingDialog;
import inject.ViewInjector;
import event.FinishActivityEvent;
import event.RechargeSuccessEvent;
import util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择商品购买的窗体
 * 
 * 
 */

@ContentView(R.layout.activity_select_goods)
public class SelectGoodsActivity extends BaseActivity
{
    /**
     * Without this extra the screen shows an error and never loads any goods.
     */
    public static final String EXTRA_TERMINAL_ID = "INTENT_TERMIMALID";

    Context context;

    // listview
    GoodsAdapter goodsAdapter;
    @ViewInject(R.id.good_listview)
    private ListView goodsListView;

    private View rootView;

    // tip label views to be displayed while fetching data
    LoadingDialog loadingDialog;

    // currently checked goods
    GoodsBean currentGoods;

    // popup window
    PopupWindow confirmPopup;

    // popup view
    private View confirmView;
    Button btnConfirm;
    private RelativeLayout cancelLayout;

    // goods popup window
    Dialog stateDialog;
    ImageView ivOrderState;

    // goods popup view
    LinearLayout orderLayout;
    TextView tvAllCount;
    LinearLayout itemView;
    TextView tvName;
    TextView tvPrice;
    TextView tvDescp;

    // current terminal id
    private String terminalId = null;

    // all goods in this terminal
    List<GoodsBean> allGoods = new ArrayList<GoodsBean>();

    // pure battery goods
    GoodsBean batteryGoods = null;

    // pure data line goods
    List<GoodsBean> dataLineGoods = new ArrayList<GoodsBean>();

    // item uuids
    private List<String> itemUuids = new ArrayList<String>();

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ViewInjector.inject(this);

        context = this;

        // get rid of the overscroll effect
        goodsListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rootView = LinearLayout.inflate(context, R.layout.activity_select_goods, null);

        // set event bus register
        EventBus.getDefault().register(this);
        setBackTitle("请选择产品");

        // get extra message from intent
        terminalId = this.getIntent().getStringExtra(EXTRA_TERMINAL_ID);
        // With no terminal id, the popup, dialog and adapter are never set up and no request is
        // made.
        if (terminalId == null)
        {
            showToast("获取产品失败");
        }
        else
        {
            // initialize confirm popup window
            initConfirmPopup();

            // initialize state message popup
            initStateDialog();

            // set listview adapter
            goodsAdapter = new GoodsAdapter(context, null, null,
                    new SelectGoodsItemListener(this));
            goodsListView.setAdapter(goodsAdapter);

            // request the goods list after a short delay
            new Handler().postDelayed(new SelectGoodsRefreshTask(this), 10);
        }
    }

    /**
     * call get goods list interface of the boti server
     */
    final void requestGoodsList()
    {
        loadingDialog = DialogUtil.showLoading(context, "获取产品中...");
        ApiClient.getInstance(context).getItems(terminalId,
                AppSession.getInstance(context).getUser().getToken(),
                new GoodsListResponseListener(this),
                new GoodsListErrorListener(this));
    }

    
    /**
     * execute this operation when json of goods list returned
     * @param goodsList
     */
    void handleGoodsList(List<GoodsBean> goodsList) {

        // seperate the goods into two kinds, the one which includes battery
        // goods, the other not including battery goods. Add the combination
        // goods into the display list
        for (int i = 0; i < goodsList.size(); i++) {
            // Lease-only goods become the battery entry, and a later lease-only good replaces an
            // earlier one. All other goods are data-line entries. The lists are appended to, not
            // cleared.
            GoodsBean goodsBean = goodsList.get(i);
            if (goodsList.get(i).getLeaseOnly()) {
                // lease only means battery goods

                batteryGoods = goodsBean;
                batteryGoods.setGoodsPacketType("BATTERY_GOODS_PACKET");

            } else if (!goodsList.get(i).getLeaseOnly()) {
                // pure data line goods

                goodsBean.setGoodsPacketType("DATALINE_GOODS_PACKET");
                // add pure data line goods to the list
                dataLineGoods.add(goodsBean);
            }

            // add all goods to allGoods
            allGoods.add(goodsBean);
        }

        // if exists available battery goods
        if (batteryGoods != null && batteryGoods.getCount() != 0) {

            // iterate in pure data line goods
            for (GoodsBean dataLine : dataLineGoods) {

                // in case for exists available data line
                if (dataLine.getCount() != 0) {

                    // A new bean is made so the original data-line entry keeps its own packet
                    // type; both stay in allGoods.
                    GoodsBean doubleGoods = new GoodsBean();
                    doubleGoods.setItemUuid(dataLine.getItemUuid());
                    doubleGoods.setName(dataLine.getName());
                    doubleGoods.setPrice(dataLine.getPrice());
                    doubleGoods.setLeaseOnly(dataLine.getLeaseOnly());
                    doubleGoods.setPicture(dataLine.getPicture());
                    doubleGoods.setCount(dataLine.getCount());
                    doubleGoods.setLeaseFreeHour(dataLine.getLeaseFreeHour());
                    doubleGoods.setCashPledge(dataLine.getCashPledge());
                    doubleGoods.setGoodsPacketType("DOUBLE_GOODS_PACKET");
                    allGoods.add(doubleGoods);
                }
            }
        }

        // The battery entry is passed separately and may be null when the terminal has none.
        goodsAdapter.setGoods(allGoods, batteryGoods);

    }
    
    // everytime confirm button is clicked, repopulate the confirm popup window
    // and display it
    final void showConfirmPopup() {
        // Cleared first so the order contains only the items shown in this popup.
        itemUuids.clear();
        refreshItemViews();
        confirmPopup.showAtLocation(goodsListView, Gravity.CENTER, 0, 0);
    }

    // initialize confirm popup
    private void initConfirmPopup() {
        confirmView = LinearLayout
                .inflate(this, R.layout.popupwindow_goods_confirm, null);
        orderLayout = (LinearLayout) confirmView.findViewById(R.id.order_lin);
        tvAllCount = (TextView) confirmView.findViewById(R.id.all_count);
        btnConfirm = (Button) confirmView.findViewById(R.id.btn_confirm);
        cancelLayout = (RelativeLayout) confirmView.findViewById(R.id.cancle_rel);

        // set listener for button confirm and close button
        btnConfirm.setOnClickListener(new SelectGoodsSubmitClickListener(this));
        cancelLayout.setOnClickListener(new SelectGoodsCloseClickListener(this));

        // initialize confirm popup window
        confirmPopup = new PopupWindow(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        confirmPopup.setContentView(confirmView);
        // A background drawable lets outside touches dismiss the PopupWindow.
        confirmPopup.setBackgroundDrawable(new BitmapDrawable());
        confirmPopup.setOutsideTouchable(true);
        confirmPopup.setFocusable(true);
        confirmPopup.update();
    }

    // refresh popup based on currently checked goods
    private void refreshItemViews() {
        // remove all confirm item view first
        orderLayout.removeAllViews();
        // currentGoods must be set before the popup is shown, and its packet type decides the
        // rows. Prices are in fen, e.g. a pledge of 9900 shows as 99元.
        if (currentGoods.getGoodsPacketType().equals("BATTERY_GOODS_PACKET")) {
            addBatteryItemView(currentGoods);
            // transform unit from 'fen' to 'yuan' and format it
            tvAllCount.setText(PriceFormatter.simplify(PriceFormatter.format(
                    currentGoods.getCashPledge() / 100.0)) + "元");
        } else if (currentGoods.getGoodsPacketType().equals("DATALINE_GOODS_PACKET")) {
            addDataLineItemView(currentGoods);
            tvAllCount.setText(PriceFormatter.simplify(PriceFormatter.format(
                    currentGoods.getPrice() / 100.0)) + "元");
        } else if (currentGoods.getGoodsPacketType().equals("DOUBLE_GOODS_PACKET")) {
            // The total for a combination is set inside addDoubleItemView.
            addDoubleItemView();
        }
    }

    // add battery goods item to confirm list
    private void addBatteryItemView(GoodsBean goodsBean) {
        inflateItemView();

        tvName.setText(goodsBean.getName());
        // transform unit from 'fen' to 'yuan' and format it
        String batteryPrice = PriceFormatter.simplify(PriceFormatter.format(
                goodsBean.getCashPledge() / 100.0));
        tvPrice.setText("押金: " + batteryPrice + "元");
        tvDescp.setVisibility(View.VISIBLE);
        tvDescp.setText("(归还充电宝押金可退还)");
        orderLayout.addView(itemView);
        
        itemUuids.add(goodsBean.getItemUuid());
    }

    // add data line good item to confirm list
    private void addDataLineItemView(GoodsBean goodsBean) {
        inflateItemView();

        tvName.setText(goodsBean.getName());
        // transform unit from 'fen' to 'yuan' and format it
        String goodsPrice = PriceFormatter.simplify(PriceFormatter.format(
                goodsBean.getPrice() / 100.0));
        tvPrice.setText(goodsPrice + "元");
        tvDescp.setVisibility(View.GONE);
        orderLayout.addView(itemView);
        itemUuids.add(goodsBean.getItemUuid());
    }

    // inflate a confirm item view
    private void inflateItemView() {
        // Each call replaces itemView, tvName, tvPrice and tvDescp, so fill them before inflating
        // the next row.
        itemView = (LinearLayout) LinearLayout.inflate(context,
                R.layout.order_item_goods_confirm, null);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvPrice = (TextView) itemView.findViewById(R.id.good_price);
        tvDescp = (TextView) itemView.findViewById(R.id.descp);
    }

    // add combination product item to confirm list
    private void addDoubleItemView() {
        // The battery row comes first, then the data line, and both uuids go into itemUuids.
        addBatteryItemView(batteryGoods);
        addDataLineItemView(currentGoods);
        // Total is pledge plus price in fen, e.g. 9900 + 1500 = 11400, shown as 114元. The sum is
        // taken as a double before dividing.
        tvAllCount.setText(PriceFormatter.simplify(PriceFormatter.format(
                ((double) batteryGoods.getCashPledge() + currentGoods.getPrice()) / 100.0)) + "元");
    }

    
    /**
     * client send submit order request to server
     */
    final void submitOrder() {
        // =========================================methods for communication
        // with server===============
        loadingDialog = DialogUtil.showPromptLoading(context, "请留意租赁机屏幕上的提示");
        // The popup is closed before the request so only the loading prompt stays on screen.
        confirmPopup.dismiss();

        // disable to avoid clicking twice
        btnConfirm.setEnabled(false);

        // call create order interface of the boti server
        ApiClient.getInstance(context).createOrder(terminalId, itemUuids,
                AppSession.getInstance(context).getUser().getToken(),
                new CreateOrderResponseListener(this), new CreateOrderErrorListener(this));

    }

    /**
     * when server returns an error on creating the order, execute this operation
     * @param error
     */
    void handleOrderError(VolleyError error) {
        Gson gson = new Gson();
        NetWorkResponseError netWorkResponseError = gson.fromJson(
                new String(error.networkResponse.data),
                new NetworkResponseErrorTypeToken(this).getType());

        if (netWorkResponseError != null) {
            // A shortage is recognised by either the exact description text or the error code
            // "balance". Any other body, or none, gets the generic failure toast.
            if ("your balance not sufficient".equals(netWorkResponseError.getDescription())
                    || "balance".equals(netWorkResponseError.getError())) {
                showToast("余额不足,请先充值");
                // Set before starting RechargeActivity so that screen sees it from its first use.
                RechargeActivity.fromBalanceShortage = true;
                startActivity(new Intent(context, RechargeActivity.class));
            } else {
                showToast("创建订单失败，请稍候重试");
            }
        } else {
            showToast("创建订单失败，请稍候重试");
        }
    }

    // event bus for communication
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(FinishActivityEvent event) {
        // 结束该页面
        finish();
    }

    public void onEventMainThread(RechargeSuccessEvent event) {
        //成功充值后，可以正常租借
        RechargeActivity.fromBalanceShortage = false;
        // Resubmits with the same terminal and the itemUuids built by the last popup.
        submitOrder();
    }

    // initialize state message popup
    @SuppressLint("InflateParams")
    private void initStateDialog() {
        View dialogLayout = getLayoutInflater().inflate(R.layout.dlg_order_state, null);
        ivOrderState = (ImageView) dialogLayout.findViewById(R.id.iv_order_state);
        stateDialog = new Dialog(this, R.style.CustomDialogTheme);
        stateDialog.setContentView(dialogLayout);
        // Touching outside does not close the dialog; the close icon does.
        stateDialog.setCanceledOnTouchOutside(false);
        stateDialog.setOnDismissListener(new SelectGoodsDismissListener(this));
        Window dlgWindow = stateDialog.getWindow();
        WindowManager.LayoutParams lp = dlgWindow.getAttributes();
        // Half the screen height, e.g. 1920 px gives 960 px.
        lp.height = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.5);
        lp.width = LayoutParams.MATCH_PARENT;
        dlgWindow.setAttributes(lp);
        dlgWindow.setGravity(Gravity.CENTER);// 设置居中
        dialogLayout.findViewById(R.id.iv_state_close).setOnClickListener(
                new SelectGoodsDialogCloseListener(this));
    }

}
