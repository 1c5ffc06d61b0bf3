/*
 * mostCurrent is a static slot typed as this class, and _process_globals sets no state and returns
 * "".
 */
package ixbevel.comercial;

/** Activity module consultapedidositem: an empty activity, with only what the other modules touch. */
public class consultapedidositem extends android.app.Activity {
public static consultapedidositem mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
