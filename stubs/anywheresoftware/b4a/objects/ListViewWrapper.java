// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): a list of rows of a picture
// and two lines; a tap raises prefix_itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private final TwoLinesAndBitmapLayout twoLinesAndBitmap = new TwoLinesAndBitmapLayout();
	private final ArrayList<Object[]> items = new ArrayList<Object[]>();
	private BaseAdapter adapter;

	/** The style of the rows: Label is a template whose text size, colour, gravity and padding each row copies. */
	public static class TwoLinesAndBitmapLayout {
		/**
		 * Only this first label is a template here; the real layout also offers a second label and
		 * the image view.
		 */
		public LabelWrapper Label = new LabelWrapper();
		private int itemHeight = Common.DipToCurrent(60);

		public int getItemHeight() {
			return itemHeight;
		}

	}

	@Override
	protected View newView(BA ba) {
		return new ListView(ba.context);
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		twoLinesAndBitmap.Label.setObject(new TextView(ba.context));
		adapter = new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int position) {
				return items.get(position)[3];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				return row(items.get(position));
			}
		};
		getObject().setAdapter(adapter);
		getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(getObject(), eventName + "_itemclick", position, items.get(position)[3]);
			}
		});
	}

	/**
	 * Each row shows only the bitmap and the first text; item[1], the second text, is never drawn,
	 * while the real two-lines-and-bitmap layout shows both lines.
	 */
	private View row(Object[] item) {
		LinearLayout l = new LinearLayout(ba.context);
		l.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, twoLinesAndBitmap.itemHeight));
		ImageView iv = new ImageView(ba.context);
		iv.setImageBitmap((Bitmap) item[2]);
		l.addView(iv, new LinearLayout.LayoutParams(twoLinesAndBitmap.itemHeight, twoLinesAndBitmap.itemHeight));
		TextView template = twoLinesAndBitmap.Label.getObject(), t = new TextView(ba.context);
		t.setText((CharSequence) item[0]);
		t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
		t.setTextColor(template.getCurrentTextColor());
		t.setGravity(template.getGravity());
		t.setPadding(template.getPaddingLeft(), template.getPaddingTop(), template.getPaddingRight(),
				template.getPaddingBottom());
		l.addView(t, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, twoLinesAndBitmap.itemHeight));
		return l;
	}

	public void AddTwoLinesAndBitmap2(CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
		items.add(new Object[] {text1, text2, bitmap, value});
		adapter.notifyDataSetChanged();
	}

	public void AddTwoLinesAndBitmap(CharSequence text1, CharSequence text2, Bitmap bitmap) {
		AddTwoLinesAndBitmap2(text1, text2, bitmap, text1.toString());
	}

	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}

	public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
		return twoLinesAndBitmap;
	}

	public void setScrollingBackgroundColor(int color) {
		getObject().setCacheColorHint(color);
	}
}
