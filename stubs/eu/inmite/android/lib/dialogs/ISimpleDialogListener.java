// Stand-in for ISimpleDialogListener of Styled Dialogs 1.x (eu.inmite.android.lib.dialogs, not served):
// what an activity showing a SimpleDialogFragment implements to hear its buttons.
package eu.inmite.android.lib.dialogs;

public interface ISimpleDialogListener {

	void onPositiveButtonClicked(int requestCode);

	void onNegativeButtonClicked(int requestCode);

	void onNeutralButtonClicked(int requestCode);
}
