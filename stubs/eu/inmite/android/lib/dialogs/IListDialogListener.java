// Stand-in for IListDialogListener of Styled Dialogs 1.x (eu.inmite.android.lib.dialogs, not served):
// what an activity showing a ListDialogFragment implements to hear the item picked.
package eu.inmite.android.lib.dialogs;

public interface IListDialogListener {

	void onListItemSelected(String value, int number);
}
