// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): a drop-down list of strings.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<String> adapter;

	@Override
	protected View newView(BA ba) {
		return new Spinner(ba.context, Spinner.MODE_DROPDOWN);
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		adapter = new ArrayAdapter<String>(ba.context, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// No selection listener is set, so picking an item raises nothing, while the real spinner
		// raises prefix_itemclick(position, value).
		getObject().setAdapter(adapter);
	}

	public void Add(String item) {
		adapter.add(item);
	}

	public String GetItem(int index) {
		return adapter.getItem(index);
	}

	public int IndexOf(String item) {
		return adapter.getPosition(item);
	}

	public int getSize() {
		return adapter.getCount();
	}

	public int getSelectedIndex() {
		return getObject().getSelectedItemPosition();
	}

	public void setSelectedIndex(int index) {
		getObject().setSelection(index);
	}

	public String getSelectedItem() {
		int i = getSelectedIndex();
		return i < 0 ? "" : adapter.getItem(i);
	}
}
