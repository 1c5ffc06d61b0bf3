// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): the modal dialog state.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	public static boolean isDismissing;
	static Dialog visibleDialog;

	/** Closes the dialog that is shown, and the progress dialog, when their activity pauses. */
	public static void dismiss(boolean onPause) {
		anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
		if (visibleDialog != null && visibleDialog.isShowing()) {
			isDismissing = true;
			visibleDialog.dismiss();
		}
		visibleDialog = null;
	}

	/** Adds the buttons whose text is not empty: positive, cancel (the neutral button) and negative. */
	public static android.app.AlertDialog.Builder buttons(android.app.AlertDialog.Builder b, String positive,
			String cancel, String negative, android.content.DialogInterface.OnClickListener l) {
		if (positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative.length() > 0)
			b.setNegativeButton(negative, l);
		return b;
	}

	/** Shows the dialog and runs the main looper's messages until it is closed (a blocking dialog). */
	public static void showAndWait(Dialog d) {
		visibleDialog = d;
		d.show();
		try {
			android.os.MessageQueue q = android.os.Looper.myQueue();
			java.lang.reflect.Method next = android.os.MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (d.isShowing()) {
				android.os.Message m = (android.os.Message) next.invoke(q);
				if (m == null)
					break;
				m.getTarget().dispatchMessage(m);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		visibleDialog = null;
	}
}
