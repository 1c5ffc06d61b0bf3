// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): a button.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends TextViewWrapper<Button> {
	@Override
	protected View newView(BA ba) {
		return new Button(ba.context);
	}
}
