package ixbevel.comercial;

/** Activity module utilsconfiguracao: an empty activity, with only what the other modules touch. */
public class utilsconfiguracao extends android.app.Activity {
public static utilsconfiguracao mostCurrent;
public static Class<?> getObject() {
return utilsconfiguracao.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
