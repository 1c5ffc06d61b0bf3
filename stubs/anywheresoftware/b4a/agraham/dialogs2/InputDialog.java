// Stand-in for the Dialogs library: a dialog that asks for a text, and a dialog around any view.
package anywheresoftware.b4a.agraham.dialogs2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class InputDialog {
	private String input = "";

	public String getInput() {
		return input;
	}

	/** Shows the dialog; the answer is raised as dialog_result (a DialogResponse value) from the returned object. */
	public Object ShowAsync(String prompt, String title, String positive, String cancel, String negative, final BA ba,
			Bitmap icon, boolean cancelable) {
		// The icon argument is never used in this stub, while the Dialogs library shows it on the
		// dialog; CustomDialog.Show also ignores its icon.
		final EditText edit = new EditText(ba.context);
		edit.setHint(prompt);
		edit.setText(input);
		final int[] answer = {DialogResponse.CANCEL};
		final AlertDialog d = Msgbox.buttons(new AlertDialog.Builder(ba.currentActivity()).setTitle(title).setView(edit),
				positive, cancel, negative, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						answer[0] = which;
					}
				}).setCancelable(cancelable).create();
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				input = edit.getText().toString();
				ba.raiseEvent(d, "dialog_result", answer[0]);
			}
		});
		d.show();
		return d;
	}

	/** A dialog around the views added to it; Show waits until it is answered. */
	public static class CustomDialog {
		private final java.util.ArrayList<Object[]> views = new java.util.ArrayList<Object[]>();

		public void AddView(View view, int left, int top, int width, int height) {
			views.add(new Object[] {view, new BALayout.LayoutParams(left, top, width, height)});
		}

		public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			BALayout panel = new BALayout(ba.context);
			for (Object[] v : views)
				panel.addView((View) v[0], (BALayout.LayoutParams) v[1]);
			final int[] answer = {DialogResponse.CANCEL};
			Msgbox.showAndWait(Msgbox.buttons(new AlertDialog.Builder(ba.currentActivity()).setTitle(title).setView(panel),
					positive, cancel, negative, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							answer[0] = which;
						}
					}).create());
			return answer[0];
		}
	}
}
