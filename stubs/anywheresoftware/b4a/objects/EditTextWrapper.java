// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): a text field; raises
// prefix_textchanged(old, new) and prefix_enterpressed besides the view events.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	public static final int INPUT_TYPE_NONE = InputType.TYPE_NULL, INPUT_TYPE_TEXT = InputType.TYPE_CLASS_TEXT,
			INPUT_TYPE_NUMBERS = InputType.TYPE_CLASS_NUMBER, INPUT_TYPE_DECIMAL_NUMBERS = InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;

	@Override
	protected View newView(BA ba) {
		return new EditText(ba.context);
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		if (ba.subExists(eventName + "_textchanged"))
			getObject().addTextChangedListener(new TextWatcher() {
				String old;

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					ba.raiseEvent(getObject(), eventName + "_textchanged", old, s.toString());
				}
			});
		if (ba.subExists(eventName + "_enterpressed"))
			getObject().setOnEditorActionListener(new TextView.OnEditorActionListener() {
				public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
					ba.raiseEvent(v, eventName + "_enterpressed");
					return actionId == EditorInfo.IME_ACTION_DONE;
				}
			});
	}

	public void setInputType(int inputType) {
		getObject().setInputType(inputType);
	}

	public void setHint(String hint) {
		getObject().setHint(hint);
	}

	public void setSelectionStart(int position) {
		getObject().setSelection(position);
	}

}
