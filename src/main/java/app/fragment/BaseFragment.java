/*
 * Gives fragments shared helpers: one reused Toast, header-bar setup on the view with id
 * common_actionbar, view lookup, activity launch with a slide transition and string resource
 * lookup. showHeaderTitle and showHeaderWithLeftText both go through findView, which reads
 * getView(), so subclasses may call them only once the fragment's view exists. The
 * retained-instance flag set in onCreate keeps this fragment object, and with it the toast and
 * header fields, across configuration changes.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cyterex.youdian.R;
import com.cyterex.youdian.view.HeaderLayout;

public abstract class BaseFragment extends Fragment {
    /**
     * Built on the first non-empty message, then reused through setText, so later messages reuse
     * this one Toast.
     */
    private Toast toast;

    public HeaderLayout header;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    /**
     * Toast方法
     *
     */
    public void showToast(String text) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(text)) {
            if (toast == null) {
                // getActivity() must be non-null here, so this works only while the fragment is
                // attached.
                toast = Toast.makeText(getActivity().getApplicationContext(), text,
                        Toast.LENGTH_SHORT);
            } else {
                toast.setText(text);
            }
            toast.show();
        }
    }

    public void showHeaderTitle(String title) {
        header = (HeaderLayout) findView(R.id.common_actionbar);
        header.setStyle(HeaderLayout.HeaderStyle.DEFAULT_TITLE);
        header.setDefaultTitle(title);
    }

    public View findView(int id) {
        // getView() is null before onCreateView returns or after the view is destroyed, so lookups
        // made then fail.
        return getView().findViewById(id);
    }

    public void showHeaderWithLeftText(String leftText, String title, HeaderLayout.OnLeftTextViewClickListener headerListener){
        header = (HeaderLayout) findView(R.id.common_actionbar);
        header.setStyle(HeaderLayout.HeaderStyle.TITLE_LEFT_TEXTVIEW);
        header.setTitleAndLeftText(title, leftText, headerListener);
    }
    public void openActivity(Class<?> pClass) {
        startActivity(new Intent(getActivity(), pClass));
        // The transition override has to come right after startActivity to apply to that launch.
        getActivity()
                .overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    public String getResourceString(int resId) {
        return getActivity().getResources().getString(resId);
    }


}
