// Stand-in for the CustomListView library class module: a scrolling list of item panels; a tap on
// an item raises prefix_ItemClick(index, value), scrolling raises prefix_VisibleRangeChanged(first, last).
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class customlistview {
	private BA ba;
	private Object module;
	private String eventName;
	private ScrollView scroll;
	private LinearLayout list;
	private final ArrayList<_clvitem> items = new ArrayList<_clvitem>();
	private int first = -1, last = -1;

	public static class _clvitem {
		public boolean IsInitialized;
		public B4XViewWrapper Panel;
		public Object Value;
		public int Height;
	}

	public String _initialize(BA ba, Object module, String eventName) {
		this.ba = ba;
		this.module = module;
		this.eventName = eventName;
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper label, Map props) {
		scroll = new ScrollView(ba.context);
		list = new LinearLayout(ba.context);
		list.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(list);
		((ViewGroup) ((anywheresoftware.b4a.ObjectWrapper<?>) base).getObject()).addView(scroll,
				new anywheresoftware.b4a.BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		scroll.getViewTreeObserver().addOnScrollChangedListener(new android.view.ViewTreeObserver.OnScrollChangedListener() {
			public void onScrollChanged() {
				visibleRange();
			}
		});
		scroll.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
				visibleRange();
			}
		});
		return "";
	}

	/** Raises VisibleRangeChanged when the items on screen are other than before. */
	private void visibleRange() {
		int top = scroll.getScrollY(), bottom = top + scroll.getHeight(), f = -1, l = -1, y = 0;
		for (int i = 0; i < items.size(); i++) {
			int h = items.get(i).Height;
			if (y + h > top && y < bottom) {
				if (f == -1)
					f = i;
				l = i;
			}
			y += h;
		}
		if (f == first && l == last)
			return;
		first = f;
		last = l;
		if (f != -1)
			call("_VisibleRangeChanged", f, l);
	}

	private void call(String event, Object a, Object b) {
		try {
			Common.CallSubNew3(ba, module, eventName + event, a, b);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public B4XViewWrapper _asview() {
		B4XViewWrapper v = new B4XViewWrapper();
		v.setObject(scroll.getParent());
		return v;
	}

	/** Adds an item panel of that height and colour, with its value. */
	public String _add(int height, int color, Object value) {
		// Takes a height and colour and builds the panel here, where CustomListView.Add takes a
		// ready panel and a value.
		PanelWrapper p = new PanelWrapper();
		p.Initialize(ba, "");
		p.setColor(color);
		_clvitem item = new _clvitem();
		item.IsInitialized = true;
		item.Panel = new B4XViewWrapper();
		item.Panel.setObject(p.getObject());
		item.Value = value;
		item.Height = height;
		final int index = items.size();
		items.add(item);
		p.getObject().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				call("_ItemClick", index, items.get(index).Value);
			}
		});
		// the item panel keeps its own left, top, width and height inside a holder of the list
		anywheresoftware.b4a.BALayout holder = new anywheresoftware.b4a.BALayout(ba.context);
		holder.addView(p.getObject(), new anywheresoftware.b4a.BALayout.LayoutParams(0, 0, _asview().getWidth(), height));
		list.addView(holder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		first = last = -1;
		return "";
	}

	public _clvitem _getrawlistitem(int index) {
		return items.get(index);
	}

	public int _getsize() {
		return items.size();
	}

	public String _clear() {
		items.clear();
		list.removeAllViews();
		first = last = -1;
		return "";
	}

	public String _jumptoitem(int index) {
		int y = 0;
		for (int i = 0; i < index && i < items.size(); i++)
			y += items.get(i).Height;
		scroll.scrollTo(0, y);
		visibleRange();
		return "";
	}
}
