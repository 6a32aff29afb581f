/*
 * Shows the signed-in user's profile screen: phone, name, avatar, balance, a count of batteries to
 * return, and a dot for unread system notifications, plus rows that open related screens.
 * onActivityCreated builds the PrefsStore and fills the views from the cached session user; each
 * onResume then refreshes from the server through ApiClient, whose replies go to separate listener
 * classes that use showUser, saveUser, stay_back, notificationDot and prefs. Notification polling
 * has two phases kept in prefs: until has_get_systemnofification is set it asks for notifications
 * before now, afterwards for ones after near_systemnotification_date. EventBus registration while
 * attached delivers avatar changes as PictureEvent.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.AppSession;
import app.api.PrefsStore;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.model.PictureEvent;
import app.common.DateFormatter;
import util.PriceFormatter;

import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.AboutActivity;
import com.cyterex.youdian.activity.ConsumeHistoryActivity;
import com.cyterex.youdian.activity.MyBatteryActivity;
import com.cyterex.youdian.activity.NotificationDetailWebActivity;
import com.cyterex.youdian.activity.RechargeActivity;
import com.cyterex.youdian.activity.SystemNofiticationActivity;
import com.cyterex.youdian.activity.UserAccountActivity;
import com.cyterex.youdian.activity.WithdrawActivity;
import com.cyterex.youdian.activity.boti.MyCouponActivity;
import com.cyterex.youdian.bean.User;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang3.StringUtils;

@SuppressLint("SimpleDateFormat")
public class MeFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout rlt_about, rlt_user_charge, rlt_balance_out, rlt_usually_problem,
            rlt_rent_history, rlt_lent, rlt_account, rlt_noti, my_coupon;
    /**
     * Package-visible so the notification listeners can show or hide the dot.
     */
    ImageView notificationDot;
    private User user;
    private ImageView avater_img;
    private TextView user_phone, user_blance, me_account;
    /**
     * Package-visible; LeaseListener writes the pending-return count into it.
     */
    TextView stay_back;
    /**
     * Created in onActivityCreated, which runs before onResume, so the fetches and listeners find
     * it set.
     */
    PrefsStore prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prefs = new PrefsStore(getActivity());
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();

        fetchUserInfo();
        fetchLeasing();
        // Volley delivers replies on the main thread after this method returns, so the flag cannot
        // change between the two checks and exactly one notification request is sent per resume.
        if (!prefs.getBoolean("has_get_systemnofification", false)) {
            fetchBeforeNotifications();
        }
        if (prefs.getBoolean("has_get_systemnofification", false)) {
            fetchAfterNotifications();
        }
    }

    @SuppressLint("NewApi")
    private void initData() {
        showHeaderTitle("我");
        // The cached session user fills the screen before fetchUserInfo's reply arrives.
        user = AppSession.getInstance(getActivity()).getUser();
        bindViews();
        user_phone.setText(user.getPhone() + "");
        // A null or empty name falls back to the label 我的账号.
        me_account.setText(StringUtils.defaultIfEmpty(user.getName(), "我的账号"));
        // The default avatar shows while loading and on failure, and the loading icon shows for a
        // null or empty URL; images are cached in memory and on disk.
        ImageLoader.getInstance().displayImage(
                user.getPicture(),
                avater_img,
                new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_default_avater)
                        .showImageOnFail(R.drawable.icon_default_avater)
                        .showImageForEmptyUri(R.drawable.image_download_loading_icon)
                        .cacheInMemory(true).cacheOnDisk(true).build(), null);
        if (user != null) {
            user_blance.setText("余额：" + PriceFormatter.format(user.getBalance()));
        }
        rlt_about.setOnClickListener(this);
        rlt_usually_problem.setOnClickListener(this);
        rlt_account.setOnClickListener(this);
        rlt_rent_history.setOnClickListener(this);
        rlt_lent.setOnClickListener(this);
        rlt_user_charge.setOnClickListener(this);
        rlt_balance_out.setOnClickListener(this);
        rlt_noti.setOnClickListener(this);
        my_coupon.setOnClickListener(this);
        // The dot's state is persisted, so it is restored from prefs whenever the view is built
        // again.
        if (prefs.getBoolean("HAS_NEW_NOTIFICATION", false)) {
            notificationDot.setVisibility(View.VISIBLE);
        }
    }


    private void bindViews() {
        user_blance = (TextView) findView(R.id.tv_user_balance);
        avater_img = (ImageView) findView(R.id.me_avatar_visible);
        user_phone = (TextView) findView(R.id.tv_user_phone);
        me_account = (TextView) findView(R.id.me_account);
        stay_back = (TextView) findView(R.id.stay_back);
        rlt_about = (RelativeLayout) findView(R.id.rlt_about);
        rlt_user_charge = (RelativeLayout) findView(R.id.rlt_user_charge);
        rlt_balance_out = (RelativeLayout) findView(R.id.rlt_balance_out);
        rlt_usually_problem = (RelativeLayout) findView(R.id.rlt_usually_problem);
        rlt_account = (RelativeLayout) findView(R.id.rlt_account);
        rlt_rent_history = (RelativeLayout) findView(R.id.rlt_rent_history);
        rlt_lent = (RelativeLayout) findView(R.id.rlt_lent);
        rlt_noti = (RelativeLayout) findView(R.id.rlt_noti);
        my_coupon = (RelativeLayout) findView(R.id.my_coupon);
        notificationDot = (ImageView) findView(R.id.sysytem_nofi_tips);
    }

    @Override
    public void onClick(View v) {
        // Each listed row id opens one screen; any other id does nothing.
        switch (v.getId()) {
            case R.id.rlt_about:
                openActivity(AboutActivity.class);
                break;
            case R.id.rlt_account:
                openActivity(UserAccountActivity.class);
                break;
            case R.id.rlt_user_charge:
                openActivity(RechargeActivity.class);
                break;
            case R.id.rlt_balance_out:
                openActivity(WithdrawActivity.class);
                break;
            case R.id.my_coupon:
                openActivity(MyCouponActivity.class);
                break;
            case R.id.rlt_rent_history:
                openActivity(ConsumeHistoryActivity.class);
                break;
            case R.id.rlt_lent:
                openActivity(MyBatteryActivity.class);
                break;
            case R.id.rlt_usually_problem:
                // The help row opens the in-app web page screen with a fixed URL, a bar title and
                // a flag to show the bar, using the same slide transition as openActivity.
                Intent intent = new Intent(getActivity().getApplicationContext(),
                        NotificationDetailWebActivity.class);
                intent.putExtra("ORIGINALURL", "https://www.service-site.example/help");
                intent.putExtra("BARTITLE", "常见问题");
                intent.putExtra("ISNEEDBAR", true);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in,
                        R.anim.base_slide_remain);
                break;
            case R.id.rlt_noti:
                // Opening the notification list counts as reading it: the dot is hidden and the
                // flag is cleared, so neither initData nor NewNotificationListener shows the dot
                // again until a reply brings new notifications.
                if (notificationDot.getVisibility() == View.VISIBLE) {
                    notificationDot.setVisibility(View.GONE);
                    prefs.putBoolean("HAS_NEW_NOTIFICATION", false);
                }
                openActivity(SystemNofiticationActivity.class);
                break;

        }
    }

    private void fetchUserInfo() {
        ApiClient client = ApiClient.getInstance(getActivity());

        String token = AppSession.getInstance(getActivity()).getUser().getToken();

        // UserInfoListener parses the reply and calls showUser, then saveUser;
        // UnauthorizedErrorListener reacts to 401 only when the network is up.
        client.getUser(token, new UserInfoListener(this), new UnauthorizedErrorListener(this));
    }

    /**
     * Renders the same fields as initData, using the user fresh from the server; UserInfoListener
     * calls this only with a non-null user.
     */
    void showUser(User user) {
        user_phone.setText(user.getPhone() + "");
        me_account.setText(StringUtils.defaultIfEmpty(user.getName(), "我的账号"));
        ImageLoader.getInstance().displayImage(
                user.getPicture(),
                avater_img,
                new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_default_avater)
                        .showImageOnFail(R.drawable.icon_default_avater)
                        .showImageForEmptyUri(R.drawable.image_download_loading_icon)
                        .cacheInMemory(true).cacheOnDisk(true).build(), null);
        user_blance.setText("余额：" + PriceFormatter.format(user.getBalance()));
    }

    void saveUser(User newUser) {
        // The current session token is copied onto the new user before saving, because every fetch
        // reads its token from the saved session user.
        newUser.setToken(AppSession.getInstance(getActivity()).getUser().getToken());
        AppSession.getInstance(getActivity()).saveUser(newUser);
    }

    private void fetchLeasing() {
        ApiClient client = ApiClient.getInstance(getActivity());
        String token = AppSession.getInstance(getActivity()).getUser().getToken();
        // LeaseListener reads only the pageable total from this reply, not the items.
        client.getLeases(token, 0, 1, "LEASING", new LeaseListener(this), new ErrorListener(this));
    }

    //获取最新的系统通知
    private void fetchAfterNotifications() {
        ApiClient client = ApiClient.getInstance(getActivity());
        String token = AppSession.getInstance(getActivity()).getUser().getToken();
        // The stored date defaults to "0" when absent and is written by either notification
        // listener from the first returned item's date; Long.parseLong throws if the stored text
        // is not a number.
        client.getNotifications(token,
                Long.parseLong(prefs.getString("near_systemnotification_date", "0")), 0, 2,
                "AFTER", new NewNotificationListener(this), new NotificationErrorListener(this));
    }

    //获取以前的系统通知
    private void fetchBeforeNotifications() {
        ApiClient client = ApiClient.getInstance(getActivity());
        String token = AppSession.getInstance(getActivity()).getUser().getToken();
        // Queries backward from the current time; SystemNotificationListener sets
        // has_get_systemnofification only when at least one notification comes back, and only then
        // do later resumes switch to fetchAfterNotifications.
        client.getNotifications(token, DateFormatter.getCurrentTime(), 0, 2, "BEFORE",
                new SystemNotificationListener(this), new SystemNotificationErrorListener(this));
    }


    /**
     * EventBus calls this on the main thread for each posted PictureEvent; unlike initData, it
     * uses the loading icon for all three placeholder states.
     */
    public void onEventMainThread(PictureEvent event) {
        ImageLoader.getInstance().displayImage(
                event.getUrl(),
                avater_img,
                new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_download_loading_icon)
                        .showImageOnFail(R.drawable.image_download_loading_icon)
                        .showImageForEmptyUri(R.drawable.image_download_loading_icon)
                        .cacheInMemory(true).cacheOnDisk(true).build(), null);
    }

    @Override
    public void onAttach(Activity activity) {
        // The registration lasts from attach to detach, paired with the unregister in onDetach.
        EventBus.getDefault().register(this);
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }
}
