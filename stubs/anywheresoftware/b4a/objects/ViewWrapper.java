// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): base of the view wrappers.
// Initialize(ba, "Prefix") makes the view and raises prefix_click, prefix_longclick and
// prefix_focuschanged to ba when the module has those subs.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;
	protected String eventName;

	/** Makes the wrapped view; each wrapper that can be initialized overrides it. */
	protected View newView(BA ba) {
		return new View(ba.context);
	}

	public void Initialize(BA ba, String eventName) {
		setObject(newView(ba));
		innerInitialize(ba, eventName.toLowerCase(BA.cul));
	}

	/** Hooks the events of the view to the subs that ba holds for eventName. */
	public void innerInitialize(final BA ba, final String eventName) {
		this.ba = ba;
		this.eventName = eventName;
		final View v = getObject();
		if (v.getId() == View.NO_ID)
			v.setId(++lastId);
		if (ba.subExists(eventName + "_click"))
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ba.raiseEvent(view, eventName + "_click");
				}
			});
		if (ba.subExists(eventName + "_longclick"))
			v.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View view) {
					ba.raiseEvent(view, eventName + "_longclick");
					return true;
				}
			});
		if (ba.subExists(eventName + "_focuschanged"))
			v.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View view, boolean hasFocus) {
					ba.raiseEvent(view, eventName + "_focuschanged", hasFocus);
				}
			});
	}

	private BALayout.LayoutParams lp() {
		return BALayout.of(getObject());
	}

	public void setHeight(int height) {
		// the panel of a scroll view keeps its scroll view's own layout params
		if (getObject().getParent() != null && !(getObject().getParent() instanceof BALayout))
			getObject().getLayoutParams().height = height;
		else
			lp().height = height;
		getObject().requestLayout();
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void setElevation(float elevation) {
		getObject().setElevation(elevation);
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public boolean RequestFocus() {
		return getObject().requestFocus();
	}

	public void RemoveView() {
		ViewParent p = getObject().getParent();
		if (p instanceof ViewGroup)
			((ViewGroup) p).removeView(getObject());
	}

	/** The colour of a plain colour background, or 0. */
	public int getColor() {
		Drawable d = getObject().getBackground();
		return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : 0;
	}
}
