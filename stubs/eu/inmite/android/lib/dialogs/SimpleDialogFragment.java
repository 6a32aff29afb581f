// Stand-in for SimpleDialogFragment of Styled Dialogs 1.x (eu.inmite.android.lib.dialogs, not served):
// a support-v4 DialogFragment with a title, a message, a positive and a negative button; each calls back
// the ISimpleDialogListener activity that shows it with the request code given to the builder.
package eu.inmite.android.lib.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class SimpleDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

	public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
		return new SimpleDialogBuilder(context, fragmentManager);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		// Built as a plain AlertDialog rather than with the library's own styled dialog layout.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
				.setTitle(args.getCharSequence("title")).setMessage(args.getCharSequence("message"));
		if (args.containsKey("positive")) {
			builder.setPositiveButton(args.getCharSequence("positive"), this);
		}
		if (args.containsKey("negative")) {
			builder.setNegativeButton(args.getCharSequence("negative"), this);
		}
		return builder.create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int requestCode = getArguments().getInt("request_code");
		// Only the showing activity receives the callback here; the library also calls a listener
		// set as the target fragment.
		if (getActivity() instanceof ISimpleDialogListener) {
			ISimpleDialogListener listener = (ISimpleDialogListener) getActivity();
			if (which == DialogInterface.BUTTON_POSITIVE) {
				listener.onPositiveButtonClicked(requestCode);
			} else {
				listener.onNegativeButtonClicked(requestCode);
			}
		}
		dismiss();
	}

	public static class SimpleDialogBuilder {
		private final Context context;
		private final FragmentManager fragmentManager;
		private final Bundle args = new Bundle();
		private String tag = "simple_dialog";

		SimpleDialogBuilder(Context context, FragmentManager fragmentManager) {
			this.context = context;
			this.fragmentManager = fragmentManager;
		}

		public SimpleDialogBuilder setTitle(CharSequence title) {
			args.putCharSequence("title", title);
			return this;
		}

		public SimpleDialogBuilder setTitle(int titleResId) {
			return setTitle(context.getText(titleResId));
		}

		public SimpleDialogBuilder setMessage(CharSequence message) {
			args.putCharSequence("message", message);
			return this;
		}

		public SimpleDialogBuilder setMessage(int messageResId) {
			return setMessage(context.getText(messageResId));
		}

		public SimpleDialogBuilder setPositiveButtonText(CharSequence text) {
			args.putCharSequence("positive", text);
			return this;
		}

		public SimpleDialogBuilder setPositiveButtonText(int textResId) {
			return setPositiveButtonText(context.getText(textResId));
		}

		public SimpleDialogBuilder setNegativeButtonText(CharSequence text) {
			args.putCharSequence("negative", text);
			return this;
		}

		public SimpleDialogBuilder setNegativeButtonText(int textResId) {
			return setNegativeButtonText(context.getText(textResId));
		}

		public SimpleDialogBuilder setRequestCode(int requestCode) {
			args.putInt("request_code", requestCode);
			return this;
		}

		public SimpleDialogBuilder setTag(String tag) {
			this.tag = tag;
			return this;
		}

		public DialogFragment show() {
			SimpleDialogFragment fragment = new SimpleDialogFragment();
			fragment.setArguments(args);
			fragment.show(fragmentManager, tag);
			return fragment;
		}
	}
}
