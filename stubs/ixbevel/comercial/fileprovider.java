// Stand-in for the FileProvider library class module: the shared folder the app hands files through.
package ixbevel.comercial;

import anywheresoftware.b4a.BA;

public class fileprovider {
	public String _sharedfolder = "";

	public String _initialize(BA ba) throws Exception {
		_sharedfolder = ixbevel.comercial.starter._rp.GetSafeDirDefaultExternal("shared");
		return "";
	}
}
