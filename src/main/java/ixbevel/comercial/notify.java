/*
 * All it holds is a static mostCurrent slot of this type and a _process_globals that returns "".
 */
package ixbevel.comercial;

/** Activity module notify: an empty activity, with only what the other modules touch. */
public class notify extends android.app.Activity {
public static notify mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
