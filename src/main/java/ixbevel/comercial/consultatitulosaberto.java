/*
 * The class holds a static mostCurrent slot of its own type, and _process_globals returns ""
 * without touching any state.
 */
package ixbevel.comercial;

/** Activity module consultatitulosaberto: an empty activity, with only what the other modules touch. */
public class consultatitulosaberto extends android.app.Activity {
public static consultatitulosaberto mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
