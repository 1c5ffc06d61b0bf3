package ixbevel.comercial;

/** Activity module verdados: an empty activity, with only what the other modules touch. */
public class verdados extends android.app.Activity {
public static verdados mostCurrent;
public static Class<?> getObject() {
return verdados.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
