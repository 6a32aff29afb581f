// Stand-in for ListDialogFragment of Styled Dialogs 1.x (eu.inmite.android.lib.dialogs, not served):
// a support-v4 DialogFragment with a title and a list of items; picking one calls back the
// IListDialogListener activity that shows it with the item and its index.
package eu.inmite.android.lib.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class ListDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

	public static SimpleListDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
		return new SimpleListDialogBuilder(context, fragmentManager);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		// A plain AlertDialog replaces the library's own styled dialog layout.
		Dialog dialog = new AlertDialog.Builder(getActivity()).setTitle(args.getString("title"))
				.setItems(args.getStringArray("items"), this).create();
		dialog.setCanceledOnTouchOutside(args.getBoolean("cancelable_oto"));
		return dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the showing activity is called back here; the library also delivers to a listener
		// set as the target fragment.
		if (getActivity() instanceof IListDialogListener) {
			((IListDialogListener) getActivity()).onListItemSelected(getArguments().getStringArray("items")[which], which);
		}
		dismiss();
	}

	public static class SimpleListDialogBuilder {
		private final FragmentManager fragmentManager;
		private final Bundle args = new Bundle();

		SimpleListDialogBuilder(Context context, FragmentManager fragmentManager) {
			this.fragmentManager = fragmentManager;
		}

		public SimpleListDialogBuilder setTitle(String title) {
			args.putString("title", title);
			return this;
		}

		public SimpleListDialogBuilder setItems(String[] items) {
			args.putStringArray("items", items);
			return this;
		}

		public SimpleListDialogBuilder setCancelableOnTouchOutside(boolean cancelable) {
			args.putBoolean("cancelable_oto", cancelable);
			return this;
		}

		public DialogFragment show() {
			ListDialogFragment fragment = new ListDialogFragment();
			fragment.setArguments(args);
			fragment.show(fragmentManager, "list_dialog");
			return fragment;
		}
	}
}
