// Stand-in for the fused location provider library: how often and how precisely to ask for locations.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationRequest extends AbsObjectWrapper<LocationRequest> {
	long interval;
	int priority;
	float smallestDisplacement;

	public void Initialize() {
		setObject(this);
	}

	public void SetInterval(long interval) {
		this.interval = interval;
	}

	public void SetPriority(int priority) {
		this.priority = priority;
	}

	public void SetSmallestDisplacement(float metres) {
		this.smallestDisplacement = metres;
	}
}
