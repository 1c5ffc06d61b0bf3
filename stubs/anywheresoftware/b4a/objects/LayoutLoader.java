// Stand-in for the Basic-for-Android designer layouts: reads "<name>.layout" from the assets, a text
// file with one view a line: "Type Name Left Top Width Height Parent [Text]" (sizes in dip, or
// "N%x" / "N%y" of the parent; Parent "-" is the panel loaded into; Text "SingleLine" keeps a label
// on one line). Each view is assigned to the
// module's field "_<name>" and raises its events with the prefix Name; a field whose type is a
// custom view class gets _initialize(ba, module, Name) and _designercreateview(base, label, props).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

public class LayoutLoader {
	public static void load(String layoutFile, BA ba, ViewGroup root) throws Exception {
		Object module = ba.getObject() != null ? ba.getObject() : ba.activity;
		HashMap<String, ViewGroup> panels = new HashMap<String, ViewGroup>();
		panels.put("-", root);
		// The real runtime loads the binary .bal files made by its designer; this loader reads its
		// own text format instead.
		for (String line : File.ReadString(File.getDirAssets(), layoutFile + ".layout").split("\n")) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			String[] p = line.split("\\s+", 8);
			String name = p[1];
			ViewGroup parent = panels.get(p[6]);
			int left = size(p[2], parent), top = size(p[3], parent), width = size(p[4], parent),
					height = size(p[5], parent);
			Field field = field(module, "_" + name.toLowerCase(BA.cul));
			Class<?> type = field != null ? field.getType()
					: Class.forName("anywheresoftware.b4a.objects." + p[0] + "Wrapper");
			Object o = type.getDeclaredConstructor().newInstance();
			View view;
			if (o instanceof ViewWrapper) {
				ViewWrapper<?> w = (ViewWrapper<?>) o;
				w.Initialize(ba, name);
				view = w.getObject();
				if (p.length > 7 && p[7].equals("SingleLine"))
					((android.widget.TextView) view).setSingleLine(true);
				else if (p.length > 7 && w instanceof TextViewWrapper)
					((TextViewWrapper<?>) w).setText(p[7]);
			} else {
				PanelWrapper base = new PanelWrapper();
				base.Initialize(ba, "");
				view = base.getObject();
				LabelWrapper label = new LabelWrapper();
				label.Initialize(ba, "");
				if (p.length > 7)
					label.setText(p[7]);
				// props stays empty here, while the real loader fills it with the custom view's
				// designer properties, so code that reads props gets no values.
				Map props = new Map();
				props.Initialize();
				method(type, "_initialize").invoke(o, ba, module, name);
				parent.addView(view, new anywheresoftware.b4a.BALayout.LayoutParams(left, top, width, height));
				method(type, "_designercreateview").invoke(o, base, label, props);
				set(field, module, o);
				continue;
			}
			parent.addView(view, new anywheresoftware.b4a.BALayout.LayoutParams(left, top, width, height));
			if (view instanceof ViewGroup)
				panels.put(name, (ViewGroup) view);
			set(field, module, o);
		}
	}

	private static int size(String s, ViewGroup parent) {
		if (s.endsWith("%x") || s.endsWith("%y")) {
			ViewGroup.LayoutParams lp = parent.getLayoutParams();
			boolean x = s.endsWith("%x");
			int full = x ? (lp != null && lp.width > 0 ? lp.width : parent.getWidth())
					: (lp != null && lp.height > 0 ? lp.height : parent.getHeight());
			return (int) (full * Float.parseFloat(s.substring(0, s.length() - 2)) / 100);
		}
		return Common.DipToCurrent(Integer.parseInt(s));
	}

	private static Field field(Object module, String name) {
		for (Class<?> c = module.getClass(); c != null; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (f.getName().equals(name))
					return f;
		return null;
	}

	private static void set(Field f, Object module, Object value) throws IllegalAccessException {
		if (f != null) {
			f.setAccessible(true);
			f.set(module, value);
		}
	}

	private static Method method(Class<?> c, String name) {
		for (Method m : c.getMethods())
			if (m.getName().equals(name))
				return m;
		throw new RuntimeException(c.getName() + " has no " + name);
	}
}
