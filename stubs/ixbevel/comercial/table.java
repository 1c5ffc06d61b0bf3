// Stand-in for the Table library class module: a grid of text cells under a header row; a tap on a
// cell raises prefix_CellClick(col, row) to the module, a long tap prefix_CellLongClick(col, row).
package ixbevel.comercial;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class table {
	public boolean _isinitialized;
	public int _mostrastatus;
	public int _selectedrow = -1;
	private BA ba;
	private Object module;
	private String eventName;
	private int columns;
	private int[] widths;
	private String[] alignment;
	private LinearLayout root, header, rows;
	private ScrollView scroll;
	private final ArrayList<String[]> data = new ArrayList<String[]>();

	public String _initialize(BA ba, Object module, String eventName, int numberOfColumns) {
		this.ba = ba;
		this.module = module;
		this.eventName = eventName;
		this.columns = numberOfColumns;
		data.clear();
		root = new LinearLayout(ba.context);
		root.setOrientation(LinearLayout.VERTICAL);
		header = new LinearLayout(ba.context);
		rows = new LinearLayout(ba.context);
		rows.setOrientation(LinearLayout.VERTICAL);
		scroll = new ScrollView(ba.context);
		scroll.addView(rows);
		root.addView(header);
		root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		_isinitialized = true;
		return "";
	}

	public String _addtoactivity(ActivityWrapper activity, int left, int top, int width, int height) {
		activity.AddView(root, left, top, width, height);
		return "";
	}

	public String _visible(boolean visible) {
		root.setVisibility(visible ? View.VISIBLE : View.GONE);
		return "";
	}

	private TextView cell(String text, int column) {
		TextView t = new TextView(ba.context);
		t.setText(text);
		t.setTextColor(Common.Colors.Black);
		t.setGravity(Gravity.CENTER_VERTICAL
				| ("E".equals(alignment[column]) ? Gravity.LEFT : "D".equals(alignment[column]) ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL));
		t.setPadding(Common.DipToCurrent(2), 0, Common.DipToCurrent(2), 0);
		t.setMinHeight(Common.DipToCurrent(30));
		return t;
	}

	private LinearLayout.LayoutParams width(int column) {
		return new LinearLayout.LayoutParams(widths == null ? 0 : widths[column], LinearLayout.LayoutParams.MATCH_PARENT,
				widths == null ? 1 : 0);
	}

	public String _setheader(String[] titles, String[] alignment) {
		this.alignment = alignment;
		header.removeAllViews();
		for (int c = 0; c < columns; c++) {
			TextView t = cell(titles[c], c);
			t.setBackgroundColor(starter._dcolor);
			t.setTextColor(Common.Colors.White);
			header.addView(t, width(c));
		}
		return "";
	}

	public String _setcolumnswidths(int[] widths) {
		this.widths = widths;
		for (int c = 0; c < header.getChildCount(); c++)
			header.getChildAt(c).setLayoutParams(width(c));
		return "";
	}

	public String _addrow(String[] values) {
		final int row = data.size();
		data.add(values);
		LinearLayout line = new LinearLayout(ba.context);
		for (int c = 0; c < columns; c++) {
			final int column = c;
			TextView t = cell(values[c], c);
			t.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					select(row);
					raise("_CellClick", column, row);
				}
			});
			t.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View v) {
					select(row);
					raise("_CellLongClick", column, row);
					return true;
				}
			});
			line.addView(t, width(c));
		}
		rows.addView(line);
		return "";
	}

	private void select(int row) {
		for (int r = 0; r < rows.getChildCount(); r++)
			rows.getChildAt(r).setBackgroundColor(r == row ? Common.Colors.LightGray : Common.Colors.Transparent);
	}

	private void raise(String event, int column, int row) {
		try {
			Common.CallSubNew3(ba, module, eventName + event, column, row);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Object _getrow(int row) {
		return data.get(row);
	}

	public String _jumptorow(int row) {
		if (row < rows.getChildCount())
			scroll.scrollTo(0, rows.getChildAt(row).getTop());
		return "";
	}

	public String _clearall() {
		data.clear();
		rows.removeAllViews();
		_selectedrow = -1;
		return "";
	}

	public String _remove() {
		if (root.getParent() != null)
			((android.view.ViewGroup) root.getParent()).removeView(root);
		return "";
	}
}
