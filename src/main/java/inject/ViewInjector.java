/*
 * Wires an activity from xUtils annotations by reflection. The content view is set first, because
 * the field and click steps find views with findViewById. Annotated fields are then filled and
 * annotated methods bound as click handlers. Only members declared by the activity's own class are
 * seen, not those of its superclasses.
 */
package inject;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Applies @ContentView, then @ViewInject fields, then @OnClick methods (private ones too). */
public class ViewInjector {

	public static void inject(Activity activity) {
		Class<?> cls = activity.getClass();
		ContentView contentView = cls.getAnnotation(ContentView.class);
		if (contentView != null) {
			activity.setContentView(contentView.value());
		}
		for (Field field : cls.getDeclaredFields()) {
			ViewInject viewInject = field.getAnnotation(ViewInject.class);
			if (viewInject != null) {
				field.setAccessible(true);
				try {
					// A field whose id is missing from the layout is set to null rather than
					// failing.
					field.set(activity, activity.findViewById(viewInject.value()));
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
		for (final Method method : cls.getDeclaredMethods()) {
			OnClick onClick = method.getAnnotation(OnClick.class);
			if (onClick == null) {
				continue;
			}
			method.setAccessible(true);
			for (int id : onClick.value()) {
				View view = activity.findViewById(id);
				// Ids not found in the layout are skipped without error.
				if (view != null) {
					view.setOnClickListener(new MethodClickListener(activity, method));
				}
			}
		}
	}

	static class MethodClickListener implements View.OnClickListener {
		final Object target;
		final Method method;

		MethodClickListener(Object target, Method method) {
			this.target = target;
			this.method = method;
		}

		@Override
		public void onClick(View v) {
			try {
				// The bound method is called with the clicked view as its only argument.
				method.invoke(target, v);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			} catch (InvocationTargetException e) {
				// Exceptions from the handler are unwrapped: runtime ones are rethrown unchanged,
				// and checked ones are wrapped once.
				Throwable cause = e.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				}
				throw new RuntimeException(cause);
			}
		}
	}
}
