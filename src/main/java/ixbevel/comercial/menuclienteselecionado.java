/*
 * getObject returns menuclienteselecionado.class itself, mostCurrent is a static slot of this
 * type, and _process_globals returns "" without setting state.
 */
package ixbevel.comercial;

/** Activity module menuclienteselecionado: an empty activity, with only what the other modules touch. */
public class menuclienteselecionado extends android.app.Activity {
public static menuclienteselecionado mostCurrent;
public static Class<?> getObject() {
return menuclienteselecionado.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
