/*
 * Lets the user pick one of three fixed top-up amounts and a payment channel, then creates a
 * charge on the server and continues with Alipay or WeChat Pay. The chosen amount lives in
 * selectedOptionId and the chosen channel in which of two check icons is visible. payOnClick
 * checks both, disables the confirm button and calls submitOrder. The server's reply reaches
 * onPaymentCreated through listener objects; it stores the order uuid in a static field and asks
 * the server for an Alipay or WeChat order. startAlipay and sendWechatPay hand the results to the
 * payment SDKs, and the screen closes on FinishActivityEvent or CloseRechargeEvent.
 */
package com.cyterex.youdian.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.boti.alipay.AlipayPayment;
import com.cyterex.youdian.activity.boti.bean.AlipayResponse;
import com.cyterex.youdian.activity.boti.bean.CallPaymentResponse;
import com.cyterex.youdian.activity.boti.bean.PrepayIdBean;
import com.cyterex.youdian.config.PaymentCallback;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.api.ApiClient;
import app.api.AppSession;
import de.greenrobot.event.EventBus;
import app.util.DialogUtil;
import dialog.LoadingDialog;
import event.CloseRechargeEvent;
import event.FinishActivityEvent;
import app.util.AppLog;

import java.util.ArrayList;
import java.util.List;

// RechargeActivity is a window for user to recharge using alipay or wechat
public class RechargeActivity extends BaseActivity implements PaymentCallback {
    // =========================================views shown on the window=============================
    // textviews for money amounts
    private List<TextView> moneyOptions;
    // textviews for pay opetions
    private TextView tvWechatChecked;
    private TextView tvAlipayChecked;
    // button to confirm pay order
    private Button confirmButton;

    // =========================================data==================================================
    // the selected id of textview of the selected money amount
    private int selectedOptionId = R.id.tv_50rmb;
    /**
     * Static, so the uuid of the latest created charge stays readable outside this instance; it is
     * overwritten by each non-null create-charge reply.
     */
    public static String orderUuid = null;

    /**
     * SelectGoodsActivity sets this to true before opening this screen for a low balance and back
     * to false when it receives RechargeSuccessEvent.
     */
    public static boolean fromBalanceShortage = false;

    /**
     * Holds the last submitted amount times 100, as sent to the server.
     */
    public static int paidAmount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        initMoneyOptions();
        initViews();

        // set event bus register
        EventBus.getDefault().register(this);

        // Must run in onCreate because payRequest and wxApi are used later by isWechatReady and
        // sendWechatPay.
        initWechatApi();
    }

    // initialize money amount options;
    private void initMoneyOptions() {
        moneyOptions = new ArrayList<TextView>();
        moneyOptions.add((TextView) findViewById(R.id.tv_10rmb));
        moneyOptions.add((TextView) findViewById(R.id.tv_50rmb));
        moneyOptions.add((TextView) findViewById(R.id.tv_100rmb));
        // Highlights the 50 option at start so the view matches the default selectedOptionId.
        findViewById(R.id.tv_50rmb).setBackgroundDrawable(
                getResources().getDrawable(R.drawable.bg_number_selected));
        ((TextView) findViewById(R.id.tv_50rmb)).setTextColor(getResources().getColor(
                R.color.white));
    }

    // initialize all views shown in this activity
    private void initViews() {
        tvWechatChecked = (TextView) findViewById(R.id.tv_wechat_checked);
        tvAlipayChecked = (TextView) findViewById(R.id.tv_alipay_checked);
        confirmButton = (Button) findViewById(R.id.confirm);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setBackTitle("充值");

        // set listener for confirm button
        confirmButton.setOnClickListener(new RechargePayClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables confirm, which payOnClick disables after submitting, each time the screen
        // returns to the foreground.
        confirmButton.setEnabled(true);
    }

    public void payOnClick() {
        // A zero amount means no option matches selectedOptionId; a zero channel means neither
        // check icon is visible.
        if (getSelectedAmount() == 0) {
            showToast("请选择充值金额！");
        } else if (getPayOption() == 0) {
            showToast("请选择支付方式！");
        } else if (getSelectedAmount() != 0) {
            if (getPayOption() == 1) {
                // if pay with alipay
                submitOrder(getSelectedAmount(), "ALIPAY");
                // Disabling after the request is sent keeps a second tap from creating a duplicate
                // charge until onResume.
                confirmButton.setEnabled(false);
            } else if (getPayOption() == 2) {
                // if pay with wechat pay, check whether wechat is installed and supports the api
                if (!isWechatReady()) {
                    showToast("请先安装微信客户端，再进行支付");
                    return;
                } else {
                    submitOrder(getSelectedAmount(), "WEIXIN");
                    confirmButton.setEnabled(false);
                }
            }
        }
    }

    // get the selected amount which is to pay
    private int getSelectedAmount() {
        // Looks up the index of the selected view in moneyOptions, for example tv_100rmb at index
        // 2 gives 100; no match leaves 0.
        int selectedAmount = 0;
        for (int i = 0; i < moneyOptions.size(); i++) {
            if (moneyOptions.get(i).getId() == selectedOptionId) {
                selectedAmount = amountForOption(i);
                break;
            }
        }
        return selectedAmount;
    }

    // get selected pay option, 0 means nothing selected, 1 means alipay is selected, 2 means wechat
    // pay is selected
    private int getPayOption() {
        // Alipay is tested first, so if both icons were visible the result would be 1.
        return findViewById(R.id.iv_alipay_checked).getVisibility() == View.VISIBLE ? 1
                : findViewById(R.id.iv_wechat_checked).getVisibility() == View.VISIBLE ? 2 : 0;
    }

    // get exact amount based on selected index
    private int amountForOption(int index) {
        int amount = 0;
        // Indices follow the order of adds in initMoneyOptions: 0 is 10, 1 is 50, 2 is 100; any
        // other index returns 0, which payOnClick treats as no selection.
        switch (index) {
            case 0:
                amount = 10;
                break;
            case 1:
                amount = 50;
                break;
            case 2:
                amount = 100;
                break;
        }
        return amount;
    }

    // check the selected amount views and uncheck others
    public void setMoneyOptionChecked(View view) {
        // Resets every option to the normal style, then restyles only the one whose id matches; an
        // id outside the list leaves all unselected and the amount at 0.
        selectedOptionId = view.getId();
        for (int i = 0; i < moneyOptions.size(); i++) {
            moneyOptions.get(i).setBackgroundResource(R.drawable.bg_number_normal);
            moneyOptions.get(i).setTextColor(getResources().getColor(R.color.text_shallow));
            if (moneyOptions.get(i).getId() == selectedOptionId) {
                moneyOptions.get(i).setBackgroundDrawable(
                        getResources().getDrawable(R.drawable.bg_number_selected));
                moneyOptions.get(i).setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    // check the selected pay option views and uncheck others, the cases when the view is the
    // container for the view showing exact check status
    public void setPayOptionChecked(View view) {
        // Any view other than the Alipay container selects WeChat; exactly one icon is left
        // visible either way.
        if (view.getId() == R.id.ll_alipay_checked) {
            findViewById(R.id.iv_alipay_checked).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_wechat_checked).setVisibility(View.INVISIBLE);
            tvAlipayChecked.setTextColor(getResources().getColor(R.color.text_deep));
            tvWechatChecked.setTextColor(getResources().getColor(R.color.text_shallow));
        } else {
            findViewById(R.id.iv_wechat_checked).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_alipay_checked).setVisibility(View.INVISIBLE);
            tvWechatChecked.setTextColor(getResources().getColor(R.color.text_deep));
            tvAlipayChecked.setTextColor(getResources().getColor(R.color.text_shallow));
        }
    }

    // =========================================fields for communication with server================
    LoadingDialog loadingDialog;

    // for wechat pay
    private IWXAPI wxApi;
    private PayReq payRequest;


    // =========================================methods for communication with server===============
    // call create order interface of the boti server
    private void submitOrder(int amount, String paymentChannel) {
        loadingDialog = DialogUtil.showLoading(this, "提交中...");
        // Multiplies by 100 before sending, so choosing 50 sends "5000".
        paidAmount = amount * 100;
        ApiClient.getInstance(this).createCharge(AppSession.getInstance(this).getUser().getToken(),
                String.valueOf(paidAmount),
                paymentChannel,
                new RechargeCallPaymentResponseListener(this, paymentChannel),
                new RechargeSubmitErrorListener(this));
    }

    // execute this operation when payment is created
    void onPaymentCreated(CallPaymentResponse response, String paymentChannel) {
        // A null reply is ignored, leaving the button disabled until the next onResume.
        if (response != null) {
            orderUuid = response.getUuid();

            // The channel strings must match the ones passed to submitOrder, or neither branch
            // runs.
            if (paymentChannel.equals("ALIPAY")) {
                queryAlipayOrder();
            } else if (paymentChannel.equals("WEIXIN")) {
                startWechatPay(response.getNotifyUrl());
            }

        }
    }

    private void queryAlipayOrder() {
        ApiClient.getInstance(this).createAlipayOrder(
                AppSession.getInstance(this).getUser().getToken(),
                orderUuid,
                new RechargeAlipayResponseListener(this), 
                new RechargeAlipayErrorListener(this));
    }

    /**
     * Hands the Alipay order data and return URL to AlipayPayment, which starts the payment.
     */
    void startAlipay(AlipayResponse alipayResponse, String alipayRetUrl) {
        new AlipayPayment(RechargeActivity.this, alipayResponse, alipayRetUrl).pay();
    }

    private void startWechatPay(String notifyUrl) {
        ApiClient.getInstance(this).createWechatOrder(AppSession.getInstance(this).getUser().getToken(),
                orderUuid, notifyUrl, new RechargePrepayResponseListener(this), new RechargePrepayErrorListener(this));
    }

    // event bus for communication
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers these on the main thread because the activity registered in onCreate; both
     * handlers just close the screen.
     */
    public void onEventMainThread(FinishActivityEvent event) {
        finish();
    }

    public void onEventMainThread(CloseRechargeEvent event) {
        AppLog.e("RechargeActivity", "租借余额不足，充值的时候关闭了RechargeActivity");
        finish();
    }

    // === for wechat pay
    // initialize wechat api
    private void initWechatApi() {
        // The same app id string is registered here and written into each PayReq in
        // fillPayRequest.
        wxApi = WXAPIFactory.createWXAPI(RechargeActivity.this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        payRequest = new PayReq();
    }

    /**
     * Reuses the single payRequest, so fillPayRequest must overwrite every field before each send.
     */
    public void sendWechatPay(PrepayIdBean prepayIdBean) {
        fillPayRequest(prepayIdBean);
        wxApi.sendReq(payRequest);
    }

    /**
     * Copies the merchant id, prepay id, nonce, timestamp (turned into a string) and signature
     * from the server's prepay data; appId and packageValue are fixed.
     */
    public void fillPayRequest(PrepayIdBean prepayIdBean) {
        payRequest.appId = "YOUR_WECHAT_APP_ID";
        payRequest.partnerId = prepayIdBean.getMchId();
        payRequest.prepayId = prepayIdBean.getPrepayId();
        payRequest.packageValue = "Sign=WXPay";
        payRequest.nonceStr = prepayIdBean.getNoncestr();
        payRequest.timeStamp = String.valueOf(prepayIdBean.getTimestamp());
        payRequest.sign = prepayIdBean.getSign();
    }

    // check wechat can pay or not
    private boolean isWechatReady() {
        // Both conditions are needed: WeChat must be installed and report an API level of at least
        // the SDK's pay-supported level.
        return wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }
}
