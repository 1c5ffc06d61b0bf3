/*
 * getObject gives back consultamensagem.class rather than an instance, next to a static
 * mostCurrent slot and a _process_globals that returns "".
 */
package ixbevel.comercial;

/** Activity module consultamensagem: an empty activity, with only what the other modules touch. */
public class consultamensagem extends android.app.Activity {
public static consultamensagem mostCurrent;
public static Class<?> getObject() {
return consultamensagem.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
