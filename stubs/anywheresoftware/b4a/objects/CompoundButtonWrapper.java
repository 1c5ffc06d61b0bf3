// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): check boxes and radio buttons.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	public boolean getChecked() {
		return getObject().isChecked();
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
		@Override
		protected View newView(BA ba) {
			return new RadioButton(ba.context);
		}
	}
}
