/*
 * Shows the details of one lease: a header built from the LeaseBean in the intent, a
 * pull-to-refresh list of comments on that lease's battery below it, and a dialog for adding a
 * comment. onCreate injects views, registers on EventBus, reads the lease and then builds the
 * list, whose first refresh runs 10 ms later through a Handler. Each ApiClient request hands its
 * result to a pair of listener objects built with this activity, and the paging state in offset,
 * comments and commentAdapter is kept in package-visible fields. lease must be non-null before
 * createHeaderView or any load runs, since each of them dereferences it.
 */
package com.cyterex.youdian.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.youdian.R;
import com.cyterex.youdian.bean.BatteryCommentBean;
import com.cyterex.youdian.bean.LeaseBean;
import com.cyterex.youdian.config.BatteryState;
import com.cyterex.youdian.view.xlist.XListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import app.adapter2.CommentAdapter;
import app.api.ApiClient;
import event.CloseActivityEvent;
import app.common.DateFormatter;
import util.PriceFormatter;
import inject.ViewInjector;
import app.util.DialogUtil;
import dialog.LoadingDialog;
import de.greenrobot.event.EventBus;

import java.util.List;

@ContentView(R.layout.activity_mybattery_detail)
public class MyBatteryDetailActivity extends BaseActivity{
	public static final String EXTRA_LEASE_BEAN = "LEASEBEAN";

	@ViewInject(R.id.lv_message_board)
	XListView commentListView;

	@ViewInject(R.id.btn_add_comment)
	private Button addCommentButton;
	@ViewInject(R.id.no_msg_descp)
	TextView emptyView;
	/**
	 * Not injected, because this view lives in the list header that createHeaderView inflates, not
	 * in the content layout.
	 */
	TextView costView;
	private LeaseBean lease;

	List<BatteryCommentBean> comments;
	CommentAdapter commentAdapter;
	/**
	 * Start index passed to every getBatteryComments call; refreshComments resets it to 0, and
	 * nothing in this class advances it.
	 */
	int offset = 0;
	/**
	 * Number of comments asked for per request.
	 */
	private final int PAGE_SIZE = 10;
	int pageCount;
	Dialog commentDialog;
	EditText commentEdit;
	@OnClick(R.id.btn_add_comment)
	public void addCommentOnClick(View view){
		// The dialog is built once and reused, and the input is cleared on each open so earlier
		// text does not reappear.
		if(commentDialog == null){
			createCommentDialog();
		}
		commentEdit.setText("");
		commentDialog.show();
	}
	LoadingDialog loadingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come before initViews, because setupListView uses the injected
		// commentListView.
		ViewInjector.inject(this);
		EventBus.getDefault().register(this);
		readLeaseFromIntent();
		initViews();
	}

	private void readLeaseFromIntent() {
		// getParcelableExtra returns null when the extra is absent.
		lease = getIntent().getParcelableExtra(EXTRA_LEASE_BEAN);
		if(lease == null){
		}
	}

	private void initViews() {
		setBackTitle("充电宝详情");
		setupListView();
	}

	private View createHeaderView() {
		View headView = LinearLayout.inflate(getApplicationContext(), R.layout.headview_mybattery_detail, null);
		TextView rentTimeView = (TextView) headView.findViewById(R.id.tv_rent_time);
		LinearLayout returnLayout = (LinearLayout) headView.findViewById(R.id.llt_type_return);
		TextView returnTimeView = (TextView) headView.findViewById(R.id.tv_return_time);
		LinearLayout lentLayout = (LinearLayout) headView.findViewById(R.id.llt_type_lent);
		TextView rentView = (TextView) headView.findViewById(R.id.tv_rent);
		TextView stateView = (TextView) headView.findViewById(R.id.tv_state);
		TextView totalTimeView = (TextView) headView.findViewById(R.id.tv_total_time);
		costView = (TextView) headView.findViewById(R.id.tv_cost);
		
		// deal data
		rentTimeView.setText(DateFormatter.formatDateTime(lease.getDate()));
		// Amounts are stored as integer hundredths of a yuan; for example, a price of 150 becomes
		// 1.5 before rounding and formatting.
		String pay = PriceFormatter.format(   PriceFormatter.round((double)lease.getItem().getPrice() /100 ));
		rentView.setText(pay + "元 /小时");
		double amounts = (double)lease.getItem().getCashPledge() / 100;
		String amount = PriceFormatter.format(PriceFormatter.round(amounts));
		String cost = PriceFormatter.format(PriceFormatter.round((double)lease.getRent() /100 ));
		costView.setText(cost + "元");
		// Captured once so that every duration below measures against the same instant.
		long now = System.currentTimeMillis();
		if("LEASING".equals(lease.getState())){
			returnLayout.setVisibility(View.GONE);
			lentLayout.setVisibility(View.VISIBLE);
			if(lease.getFreeHour() != null &&lease.getFreeHour() > 0){
				// Elapsed milliseconds are truncated to whole hours and 1 is added, so any started
				// hour counts in full; for example, 90 minutes gives 1 + 1 = 2 hours, and 0
				// minutes gives 1.
				totalTimeView.setText(((now - lease.getDate())/1000/60/60 + 1) +"小时"+ "(前"+lease.getFreeHour()+"小时免费)");
			}else{
				totalTimeView.setText(((now - lease.getDate())/1000/60/60 + 1) +"小时");
			}	
		}else if(BatteryState.FAILED.getState().equals(lease.getState())){
			returnLayout.setVisibility(View.GONE);
			lentLayout.setVisibility(View.VISIBLE);
			stateView.setText(BatteryState.FAILED.getDesc());
			if(lease.getFreeHour() != null &&lease.getFreeHour() > 0){
				totalTimeView.setText(((now - lease.getDate())/1000/60/60+ 1) +"小时"+ "(前"+lease.getFreeHour()+"小时免费)");
			}else{
				totalTimeView.setText(((now - lease.getDate())/1000/60/60+ 1) +"小时");
			}
		}else if(BatteryState.CANCELED.getState().equals(lease.getState())){
			returnLayout.setVisibility(View.GONE);
			lentLayout.setVisibility(View.VISIBLE);
			stateView.setText(BatteryState.CANCELED.getDesc());
			if(lease.getFreeHour() != null &&lease.getFreeHour() > 0){
				totalTimeView.setText(((now - lease.getDate())/1000/60/60+ 1) +"小时"+ "(前"+lease.getFreeHour()+"小时免费)");
			}else{
				totalTimeView.setText(((now - lease.getDate())/1000/60/60+ 1) +"小时");
			}
		}else{
			// Any state not matched above is treated as returned, and the duration runs up to
			// getReturnDate instead of now, with the same round-up as the other branches.
			returnLayout.setVisibility(View.VISIBLE);
			lentLayout.setVisibility(View.GONE);
			returnTimeView.setText(DateFormatter.formatDateTime(lease.getReturnDate()));
			if(lease.getFreeHour() != null &&lease.getFreeHour() > 0){
				totalTimeView.setText(((lease.getReturnDate() - lease.getDate())/1000/60/60+1)+"小时"+"  (前"+lease.getFreeHour()+"小时免费)");
			}else{
				totalTimeView.setText(((lease.getReturnDate() - lease.getDate())/1000/60/60+1)+"小时");
			}
		}
		
		return headView;
	}

	@SuppressLint("InflateParams")
	private void createCommentDialog() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.message_board_dialog_layout, null);
		commentEdit = (EditText) layout.findViewById(R.id.edit_comment);
		Button confirmButton = (Button) layout.findViewById(R.id.btn_confirm);

		commentDialog = new Dialog(this, R.style.MessageBoradDialog);
		commentDialog.setContentView(layout);

		Window dialogWindow = commentDialog.getWindow();
		Display d = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// The dialog is 95% of the display width; for example, 1080 px becomes 1026 px, and the
		// height follows the content.
		p.width = (int) (d.getWidth() * 0.95);
		dialogWindow.setAttributes(p);
		dialogWindow.setGravity(Gravity.CENTER);

		// The watcher gets the confirm button, so typing in the input can act on that button.
		commentEdit.addTextChangedListener(new CommentTextWatcher(this, confirmButton));
		layout.findViewById(R.id.btn_cancel).setOnClickListener(new ClearInputClickListener(this));
		confirmButton.setOnClickListener(new SubmitCommentClickListener(this));
	}

	private void setupListView() {
		// The header is added before setAdapter, which older ListView versions require.
		commentListView.addHeaderView(createHeaderView());

		commentListView.setPullRefreshEnable(true);
		// Pull-up loading starts disabled, so only pull-down refresh is available at first.
		commentListView.setPullLoadEnable(false);
		commentListView.setXListViewListener(new BatteryDetailLoadListener(this));
		commentAdapter = new CommentAdapter(getApplicationContext(), null);
		commentListView.setAdapter(commentAdapter);

		// A Handler created on the main thread posts the reload to the main looper, so it runs
		// after onCreate has returned and the list is laid out.
		new Handler().postDelayed(new ReloadRunnable(this), 10);
	}

	/**
	 * Fetches from the current offset without resetting it or showing the refresh header, unlike
	 * refreshComments.
	 */
	final void loadComments(){
		ApiClient apiClient = ApiClient.getInstance(getApplicationContext());
		apiClient.getBatteryComments(session.getUser().getToken(),
				lease.getBattery().getUuid(), offset, PAGE_SIZE,
				new BatteryCommentsListener(this),
				new BatteryCommentErrorListener(this));
	}

	final void refreshComments(){
		offset = 0;
		// Shows the list's refresh header while the first page is requested.
		commentListView.startRefresh();
		ApiClient apiClient = ApiClient.getInstance(getApplicationContext());
		apiClient.getBatteryComments(session.getUser().getToken(),
				lease.getBattery().getUuid(), offset, PAGE_SIZE,
				new BatteryCommentRefreshListener(this),
				new BatteryCommentRefreshErrorListener(this));
	}

	/**
	 * Sends the same request as loadComments; only the listener pair that handles the reply
	 * differs.
	 */
	final void loadMoreComments(){
		ApiClient apiClient = ApiClient.getInstance(getApplicationContext());
		apiClient.getBatteryComments(
				session.getUser().getToken(), lease.getBattery()
						.getUuid(), offset, PAGE_SIZE,
				new BatteryCommentMoreResponseListener(this),
				new BatteryCommentMoreErrorListener(this));
	}

	final void submitComment(String comment){
		// Kept in a field rather than a local, so it stays reachable after this method returns
		// while the request is in flight.
		loadingDialog = DialogUtil.showLoading(this, "正在添加留言...");
		ApiClient apiClient = ApiClient.getInstance(getApplicationContext());
		apiClient.commentOnBattery(session.getUser().getToken(), lease
				.getBattery().getUuid(), comment,
				new AddBatteryCommentResponseListener(this), new AddCommentErrorListener(this));
	}
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	public void onEventMainThread(CloseActivityEvent event){
		this.finish();
	}

}
