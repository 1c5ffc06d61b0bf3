// Stand-in for the fused location provider library, on Android's LocationManager (no Play services
// here): raises prefix_connectionsuccess on Connect and prefix_locationchanged(location) for each
// location from the GPS and network providers.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;

public class FusedLocationProviderWrapper {
	private BA ba;
	private String eventName;
	private final LocationListener listener = new LocationListener() {
		public void onLocationChanged(Location location) {
			LocationWrapper l = new LocationWrapper();
			l.setObject(location);
			ba.raiseEvent(FusedLocationProviderWrapper.this, eventName + "_locationchanged", l);
		}
	};

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void Connect() {
		// Always raises connectionsuccess and never a failure event, unlike the library, whose
		// Connect goes through Google Play services and can raise connectionfailed.
		ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_connectionsuccess", false, new Object[0]);
	}

	@SuppressWarnings("MissingPermission")
	public void RequestLocationUpdates(LocationRequest request) {
		LocationManager lm = (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
		// the priority numbers are Android's LocationRequest qualities (100 high accuracy, 102 balanced, 104 low power)
		android.location.LocationRequest r = new android.location.LocationRequest.Builder(request.interval)
				.setQuality(request.priority).setMinUpdateDistanceMeters(request.smallestDisplacement).build();
		for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER})
			lm.requestLocationUpdates(provider, r, BA.applicationContext.getMainExecutor(), listener);
	}
}
