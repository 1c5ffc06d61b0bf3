/*
 * The class keeps a static mostCurrent slot of its own type, and _process_globals changes nothing
 * and returns "".
 */
package ixbevel.comercial;

/** Activity module consultapedidos: an empty activity, with only what the other modules touch. */
public class consultapedidos extends android.app.Activity {
public static consultapedidos mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
