/*
 * The class holds a static mostCurrent slot of this type, and _process_globals only returns "".
 */
package ixbevel.comercial;

/** Activity module digitacaopesquisa: an empty activity, with only what the other modules touch. */
public class digitacaopesquisa extends android.app.Activity {
public static digitacaopesquisa mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
