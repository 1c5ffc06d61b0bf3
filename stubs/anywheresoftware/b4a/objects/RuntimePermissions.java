// Stand-in for the Basic-for-Android RuntimePermissions library: checks and asks for permissions;
// the answer comes as activity_permissionresult(permission, granted).
package anywheresoftware.b4a.objects;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public final String PERMISSION_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE,
			PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE,
			PERMISSION_ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION,
			PERMISSION_ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;

	public boolean Check(String permission) {
		return BA.applicationContext.checkPermission(permission, android.os.Process.myPid(),
				android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
	}

	/** A granted permission answers at once; otherwise the current activity asks the user. */
	public void CheckAndRequest(BA ba, String permission) {
		Activity a = ba.currentActivity();
		if (Check(permission) || a == null)
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true,
					new Object[] {permission, Check(permission)});
		else
			a.requestPermissions(new String[] {permission}, 1);
	}

	public String GetSafeDirDefaultExternal(String subFolder) {
		java.io.File f = new java.io.File(BA.applicationContext.getExternalFilesDir(null), subFolder);
		f.mkdirs();
		return f.getPath();
	}
}
