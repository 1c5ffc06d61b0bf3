// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): a vertical scroll view around
// one panel of the given height.
package anywheresoftware.b4a.objects;

import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	private final PanelWrapper panel = new PanelWrapper();

	public void Initialize(BA ba, int height) {
		setObject(new ScrollView(ba.context));
		innerInitialize(ba, "");
		panel.Initialize(ba, "");
		getObject().addView(panel.getObject(), new android.widget.FrameLayout.LayoutParams(-1, height));
	}

	public PanelWrapper getPanel() {
		return panel;
	}
}
