// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): the activity's own layout.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper(BA ba, String eventName) {
		setObject(ba.vg);
		this.ba = ba;
		this.eventName = eventName;
	}

	public void reinitializeForShell(BA ba, String eventName) {
	}

	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}

	public void setTitleColor(int color) {
		ba.activity.setTitleColor(color);
	}

	public void Finish() {
		ba.activity.finish();
	}

	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		LayoutLoader.load(layoutFile, ba, (ViewGroup) getObject());
	}
}
