// Stand-in for the Basic-for-Android GPS library: a location.
package anywheresoftware.b4a.gps;

import android.location.Location;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationWrapper extends AbsObjectWrapper<Location> {
	public void Initialize() {
		setObject(new Location(""));
	}

	/**
	 * Takes decimal degrees only, while B4A also accepts the colon forms of Location.convert.
	 */
	public void Initialize2(String latitude, String longitude) {
		Initialize();
		getObject().setLatitude(Double.parseDouble(latitude));
		getObject().setLongitude(Double.parseDouble(longitude));
	}

	public double getLatitude() {
		return getObject().getLatitude();
	}

	public double getLongitude() {
		return getObject().getLongitude();
	}

	public long getTime() {
		return getObject().getTime();
	}

	/** Metres to the target. */
	public float DistanceTo(Location target) {
		return getObject().distanceTo(target);
	}
}
