// Stand-in for the ASTabMenu custom view (a library class module): a row of tabs with an icon and a
// text; a tap selects the tab and raises prefix_TabClick(index) to the module.
package ixbevel.comercial;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class astabmenu {
	private BA ba;
	private Object module;
	private String eventName;
	private LinearLayout tabs;
	private int currentIndex = -1;

	public String _initialize(BA ba, Object module, String eventName) {
		this.ba = ba;
		this.module = module;
		this.eventName = eventName;
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper label, Map props) {
		tabs = new LinearLayout(ba.context);
		((ViewGroup) ((anywheresoftware.b4a.ObjectWrapper<?>) base).getObject()).addView(tabs,
				new anywheresoftware.b4a.BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return "";
	}

	public String _beginupdate() {
		return "";
	}

	public String _endupdate() {
		tabs.requestLayout();
		return "";
	}

	public String _addtab(int color, String text, Bitmap icon, String tag) {
		final int index = tabs.getChildCount();
		LinearLayout tab = new LinearLayout(ba.context);
		tab.setOrientation(LinearLayout.VERTICAL);
		tab.setGravity(Gravity.CENTER);
		tab.setBackgroundColor(color);
		ImageView iv = new ImageView(ba.context);
		iv.setImageBitmap(icon);
		tab.addView(iv);
		TextView t = new TextView(ba.context);
		t.setText(text);
		t.setTextColor(Common.Colors.White);
		t.setGravity(Gravity.CENTER);
		tab.addView(t);
		tab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				select(index);
				try {
					Common.CallSubNew2(ba, module, eventName + "_TabClick", index);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		return "";
	}

	private void select(int index) {
		currentIndex = index;
		for (int i = 0; i < tabs.getChildCount(); i++)
			tabs.getChildAt(i).setAlpha(i == index ? 1f : 0.6f);
	}

	public int _getcurrentindex() {
		return currentIndex;
	}

	/** Draws the text (a FontAwesome glyph) on a transparent bitmap of that size. */
	public Bitmap _fonttobitmap(String text, boolean bold, float fontSize, int color) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(bold ? Typeface.create(Common.Typeface.getFONTAWESOME(), Typeface.BOLD)
				: Common.Typeface.getFONTAWESOME());
		p.setTextSize(Common.DipToCurrent((int) fontSize));
		p.setColor(color);
		int size = Common.DipToCurrent((int) fontSize) + 4;
		Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint.FontMetrics fm = p.getFontMetrics();
		new Canvas(b).drawText(text, (size - p.measureText(text)) / 2, (size - fm.ascent - fm.descent) / 2, p);
		return b;
	}
}
