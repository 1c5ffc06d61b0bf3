// Stand-in for the SimpleActionBar library: a bar with a home action and icon actions; tapping an
// action raises prefix_itemclicked(id).
package de.amberhome.SimpleActionBar;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ActionBarWrapper extends AbsObjectWrapper<ActionBar> {
	private int actionWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
	private TextView title;

	public void Initialize(final BA ba, String eventName) {
		setObject(new ActionBar(ba.context));
		title = new TextView(ba.context);
		title.setTextColor(android.graphics.Color.WHITE);
		getObject().addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		getObject().setTag(new Object[] {ba, eventName.toLowerCase(BA.cul)});
	}

	public void setTitle(CharSequence text) {
		title.setText(text);
	}

	public void setActionWidth(int width) {
		actionWidth = width;
	}

	public void setBackground(Drawable background) {
		getObject().setBackground(background);
	}

	private ImageView action(final int id, Drawable icon) {
		ImageView v = new ImageView(getObject().getContext());
		v.setId(id);
		v.setImageDrawable(icon);
		v.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		v.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Object[] t = (Object[]) getObject().getTag();
				((BA) t[0]).raiseEvent(getObject(), t[1] + "_itemclicked", id);
			}
		});
		return v;
	}

	/** The home action stands first, before the title. */
	public void AddHomeAction(int id, Drawable icon) {
		getObject().addView(action(id, icon), 0, new LinearLayout.LayoutParams(actionWidth, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void AddAction(int id, Drawable icon) {
		getObject().addView(action(id, icon), new LinearLayout.LayoutParams(actionWidth, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	private View find(int id) {
		for (int i = 0; i < getObject().getChildCount(); i++)
			if (getObject().getChildAt(i) != title && getObject().getChildAt(i).getId() == id)
				return getObject().getChildAt(i);
		return null;
	}

	public void SetActionVisibility(int id, boolean visible) {
		find(id).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean GetActionVisibility(int id) {
		return find(id).getVisibility() == View.VISIBLE;
	}

	public int getTop() {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		return p instanceof anywheresoftware.b4a.BALayout.LayoutParams ? ((anywheresoftware.b4a.BALayout.LayoutParams) p).top
				: getObject().getTop();
	}

	public int getHeight() {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		return p != null && p.height >= 0 ? p.height : getObject().getHeight();
	}
}
