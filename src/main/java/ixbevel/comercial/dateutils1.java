/*
 * Splits the span between two millisecond timestamps into whole days, hours and minutes of a
 * period, and drops the leftover seconds.
 */
package ixbevel.comercial;

import anywheresoftware.b4a.BA;

/** Code module dateutils1: the time between two instants as a period. */
public class dateutils1 {
public static String  _process_globals() throws Exception{
return "";
}
// whole days, hours and minutes from _inicio to _fim
public static b4a.example.dateutils._period  _periodbetween(BA _ba,long _inicio,long _fim) throws Exception{
b4a.example.dateutils._period _p = new b4a.example.dateutils._period();
_p.Initialize();
// Integer division drops the milliseconds. For example, 90,061,000 ms gives 90,061 s, which
// becomes 1 day, 1 hour (3,661 / 3,600) and 1 minute (61 / 60). An end before the start gives
// fields that are zero or negative.
long _segundos = (_fim-_inicio)/1000;
_p.Days = (int) (_segundos/86400);
_p.Hours = (int) ((_segundos%86400)/3600);
_p.Minutes = (int) ((_segundos%3600)/60);
return _p;
}
}
