// Stand-in for the Basic-for-Android GPS library: whether GPS is on, and its settings screen.
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class GPS {
	/**
	 * Ignores the event name, which B4A's GPS uses for its events.
	 */
	public void Initialize(String eventName) {
	}

	public boolean getGPSEnabled() {
		return ((LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE))
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public IntentWrapper getLocationSettingsIntent() {
		IntentWrapper i = new IntentWrapper();
		i.setObject(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
		return i;
	}
}
