package inject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.youdian.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewInjectorTest {

	@ContentView(R.layout.common_header_txt)
	public static class InjectedActivity extends Activity {
		@ViewInject(R.id.header_tv_textview)
		private TextView text;
		@ViewInject(R.id.header_layout_textviewlayout)
		LinearLayout layout;
		int clicks;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			ViewInjector.inject(this);
			text.setText("injected");
		}

		@OnClick(R.id.header_layout_textviewlayout)
		private void onLayoutClick(View view) {
			clicks++;
		}
	}

	@Test
	public void setsTheLayoutBindsFieldsAndPrivateClickHandlers() {
		InjectedActivity activity = Robolectric.buildActivity(InjectedActivity.class).setup().get();
		assertNotNull(activity.layout);
		assertEquals("injected", ((TextView) activity.findViewById(R.id.header_tv_textview)).getText().toString());
		activity.layout.performClick();
		assertEquals(1, activity.clicks);
	}
}
