package ixbevel.comercial;

/** Activity module utilsatualizaversao: an empty activity, with only what the other modules touch. */
public class utilsatualizaversao extends android.app.Activity {
public static utilsatualizaversao mostCurrent;
public static Class<?> getObject() {
return utilsatualizaversao.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
