// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): a label.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class LabelWrapper extends TextViewWrapper<TextView> {
	@Override
	protected View newView(BA ba) {
		return new TextView(ba.context);
	}
}
