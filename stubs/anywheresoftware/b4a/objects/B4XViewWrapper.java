// Stand-in for the Basic-for-Android XUI library: a view seen through the cross-platform wrapper.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private View view() {
		return (View) getObject();
	}

	private BALayout.LayoutParams lp() {
		return BALayout.of(view());
	}

	/**
	 * Moves and resizes at once: duration is ignored here, while the real XUI view animates the
	 * change over that many milliseconds.
	 */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		BALayout.LayoutParams p = lp();
		p.left = left;
		p.top = top;
		p.width = width;
		p.height = height;
		view().requestLayout();
	}

	public int getWidth() {
		return lp().width;
	}

	public int getHeight() {
		return lp().height;
	}

	public void AddView(View view, int left, int top, int width, int height) {
		((ViewGroup) view()).addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public B4XViewWrapper GetView(int index) {
		B4XViewWrapper v = new B4XViewWrapper();
		v.setObject(((ViewGroup) view()).getChildAt(index));
		return v;
	}

	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		LayoutLoader.load(layoutFile, ba, (ViewGroup) view());
	}

	public static class XUI {
		public int Color_ARGB(int alpha, int red, int green, int blue) {
			return (alpha << 24) | (red << 16) | (green << 8) | blue;
		}

		public B4XViewWrapper CreatePanel(BA ba, String eventName) {
			PanelWrapper p = new PanelWrapper();
			p.Initialize(ba, eventName);
			B4XViewWrapper v = new B4XViewWrapper();
			v.setObject(p.getObject());
			return v;
		}
	}
}
