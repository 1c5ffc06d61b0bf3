/*
 * The class declares a static mostCurrent slot typed as itself and a _process_globals that only
 * returns "".
 */
package ixbevel.comercial;

/** Activity module digitacaofechamento: an empty activity, with only what the other modules touch. */
public class digitacaofechamento extends android.app.Activity {
public static digitacaofechamento mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
