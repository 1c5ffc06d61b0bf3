/*
 * getObject returns the class itself rather than an instance, alongside a static mostCurrent slot
 * and a _process_globals that returns "".
 */
package ixbevel.comercial;

/** Activity module consultaaprovacaopagador: an empty activity, with only what the other modules touch. */
public class consultaaprovacaopagador extends android.app.Activity {
public static consultaaprovacaopagador mostCurrent;
public static Class<?> getObject() {
return consultaaprovacaopagador.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
