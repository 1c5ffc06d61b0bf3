package ixbevel.comercial;

/** Activity module consultaaprovacao: its screen is not part of this work; only what the other modules touch. */
public class consultaaprovacao extends android.app.Activity {
public static consultaaprovacao mostCurrent;
public static Class<?> getObject() {
return consultaaprovacao.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
