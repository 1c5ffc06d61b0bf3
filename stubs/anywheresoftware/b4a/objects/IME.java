// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): the soft keyboard.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class IME {
	public void Initialize(String eventName) {
	}

	public void HideKeyboard(BA ba) {
		View v = ba.currentActivity() == null ? null : ba.currentActivity().getCurrentFocus();
		if (v != null)
			((InputMethodManager) ba.context.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/** Lets the field take only the characters given, with the input type given. */
	public void SetCustomFilter(View edit, final int inputType, final String acceptedChars) {
		((EditText) edit).setKeyListener(new DigitsKeyListener() {
			@Override
			public int getInputType() {
				return inputType;
			}

			@Override
			protected char[] getAcceptedChars() {
				return acceptedChars.toCharArray();
			}
		});
	}
}
