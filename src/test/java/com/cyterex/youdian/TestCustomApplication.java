package com.cyterex.youdian;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * Robolectric runs tests with this application (Test + the manifest's application class): each test starts
 * like a new process, so the singletons that the app keeps for the life of its process start anew.
 */
public class TestCustomApplication extends CustomApplication {

	@Override
	public void onCreate() {
		// Cleared before super.onCreate, so it sets them all up again for this test.
		instance = null;
		reset(app.api.ApiClient.class, "INSTANCE");
		reset(EventBus.class, "defaultInstance");
		// Destroyed first, because init on an already initialised loader is ignored.
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
		super.onCreate();
	}

	private static void reset(Class<?> c, String field) {
		try {
			java.lang.reflect.Field f = c.getDeclaredField(field);
			f.setAccessible(true);
			// Static fields, so there is no owner object.
			f.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
