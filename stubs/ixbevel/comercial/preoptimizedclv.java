// Stand-in for the PreoptimizedCLV library class module: fills a CustomListView with empty
// placeholder items and tells which of them to draw as they come into view.
package ixbevel.comercial;

import java.util.ArrayList;
import java.util.HashSet;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class preoptimizedclv {
	public boolean _showscrollbar = true;
	public int _extraitems = 0;
	private b4a.example3.customlistview clv;
	private final ArrayList<Object[]> pending = new ArrayList<Object[]>();
	private final HashSet<Integer> drawn = new HashSet<Integer>();

	public String _initialize(BA ba, Object module, String eventName, b4a.example3.customlistview clv) {
		this.clv = clv;
		return "";
	}

	public String _additem(int height, int color, Object value) {
		pending.add(new Object[] {height, color, value});
		return "";
	}

	/** Adds the placeholders to the list. */
	public String _commit() {
		clv._clear();
		drawn.clear();
		for (Object[] p : pending)
			clv._add((Integer) p[0], (Integer) p[1], p[2]);
		pending.clear();
		((android.view.ViewGroup) clv._asview().getObject()).getChildAt(0).setVerticalScrollBarEnabled(_showscrollbar);
		return "";
	}

	/** The indices around the visible range (ExtraItems on each side) that are not drawn yet. */
	public List _visiblerangechanged(int firstIndex, int lastIndex) {
		List l = new List();
		l.Initialize();
		for (int i = Math.max(0, firstIndex - _extraitems); i <= Math.min(clv._getsize() - 1, lastIndex + _extraitems); i++)
			if (drawn.add(i))
				l.Add(i);
		return l;
	}
}
