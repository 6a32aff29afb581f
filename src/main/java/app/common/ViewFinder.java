/*
 * Casts findViewById's result to the type the caller assigns it to; a mismatch throws
 * ClassCastException at that assignment.
 */
package app.common;

import android.view.View;

public class ViewFinder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T find(View view, int id) {
		return (T) view.findViewById(id);
	}
}
