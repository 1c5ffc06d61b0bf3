// Stand-in for the FileProvider library class module: the starter only initializes it.
package ixbevel.comercial;

import anywheresoftware.b4a.BA;

public class fileprovider {
	public String _initialize(BA ba) throws Exception {
		// Does nothing here, where the FileProvider class sets up its shared folder on Initialize.
		return "";
	}
}
