/*
 * mostCurrent is a static slot typed as this class, and _process_globals changes no state and
 * returns "".
 */
package ixbevel.comercial;

/** Activity module digitacaopesquisalistagem: an empty activity, with only what the other modules touch. */
public class digitacaopesquisalistagem extends android.app.Activity {
public static digitacaopesquisalistagem mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
