// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): check boxes and radio buttons.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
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
			RadioButton r = new RadioButton(ba.context);
			// radio buttons that share a parent exclude each other
			r.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				// Unlike B4A, whose RadioButton raises prefix_checkedchange(checked), this stub
				// only unchecks its siblings and raises no event.
				public void onCheckedChanged(CompoundButton b, boolean checked) {
					ViewGroup g = b.getParent() instanceof ViewGroup ? (ViewGroup) b.getParent() : null;
					for (int i = 0; checked && g != null && i < g.getChildCount(); i++)
						if (g.getChildAt(i) != b && g.getChildAt(i) instanceof RadioButton)
							((RadioButton) g.getChildAt(i)).setChecked(false);
				}
			});
			return r;
		}
	}
}
