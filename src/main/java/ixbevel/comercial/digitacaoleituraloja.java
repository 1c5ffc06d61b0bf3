/*
 * mostCurrent is a static slot of this type, and _process_globals sets no state and returns "".
 */
package ixbevel.comercial;

/** Activity module digitacaoleituraloja: an empty activity, with only what the other modules touch. */
public class digitacaoleituraloja extends android.app.Activity {
public static digitacaoleituraloja mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
