package ixbevel.comercial;

/** Activity module utilscomunicacao2: an empty activity, with only what the other modules touch. */
public class utilscomunicacao2 extends android.app.Activity {
public static utilscomunicacao2 mostCurrent;
public static Class<?> getObject() {
return utilscomunicacao2.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
