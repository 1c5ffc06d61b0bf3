// Stand-in for the SimpleActionBar library: the bar's view, a row of icon actions.
package de.amberhome.SimpleActionBar;

import android.content.Context;
import android.widget.LinearLayout;

public class ActionBar extends LinearLayout {
	public ActionBar(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}
}
