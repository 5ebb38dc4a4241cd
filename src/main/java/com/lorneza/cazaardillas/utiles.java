/*
 * Stores the sound and vibration settings as a key/value map in data.ini in the app's internal
 * directory, copying them between the file and modvariables. main calls _leerconfig while building
 * its menu and _guardarconfig when the options panel is confirmed. Both work on the static map
 * _map1, which _process_globals must create first.
 */
package com.lorneza.cazaardillas;

import anywheresoftware.b4a.BA;

public class utiles {
	private static utiles mostCurrent = new utiles();
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

public static anywheresoftware.b4a.objects.collections.Map _map1 = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public com.lorneza.cazaardillas.main _main = null;
public com.lorneza.cazaardillas.gldisplay _gldisplay = null;
public com.lorneza.cazaardillas.juego _juego = null;
public com.lorneza.cazaardillas.loose _loose = null;
public com.lorneza.cazaardillas.modvariables _modvariables = null;
public static String  _guardarconfig(anywheresoftware.b4a.BA _ba) throws Exception{
// Initialize empties the map, so the saved file holds only the two keys written here.
_map1.Initialize();
_map1.Put((Object)("Sonido"),(Object)(mostCurrent._modvariables._sonido));
_map1.Put((Object)("Vibracion"),(Object)(mostCurrent._modvariables._vibras));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data.ini",_map1);
return "";
}
public static String  _leerconfig(anywheresoftware.b4a.BA _ba) throws Exception{
String _mykey = "";
String _myvalue = "";
double _i = 0;
try {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data.ini")==anywheresoftware.b4a.keywords.Common.True) { 
_map1 = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data.ini");
{
final int step = 1;
// With 2 entries the loop runs for i = 0 and 1. An empty file gives a limit of -1, so the loop is
// skipped and the settings keep their values.
final int limit = (int) (_map1.getSize()-1);
_i = 0 ;
for (;_i <= limit ;_i = _i + step ) {
_mykey = String.valueOf(_map1.GetKeyAt((int) (_i)));
_myvalue = String.valueOf(_map1.GetValueAt((int) (_i)));
// Keys other than "Sonido" and "Vibracion" are ignored. Values are parsed as doubles and
// truncated, so "1" and "1.0" both give 1.
switch (BA.switchObjectToInt(_mykey,"Sonido","Vibracion")) {
case 0: {
mostCurrent._modvariables._sonido = (int) (Double.parseDouble(_myvalue));
 break; }
case 1: {
mostCurrent._modvariables._vibras = (int) (Double.parseDouble(_myvalue));
 break; }
}
;
 }
};
 }else {
 // No saved configuration yet: enable sound and vibration and store the defaults.
_map1.Initialize();
// The defaults are 1 for both settings, written both to modvariables and to a new data.ini.
_map1.Put((Object)("Sonido"),(Object)(1));
_map1.Put((Object)("Vibracion"),(Object)(1));
mostCurrent._modvariables._sonido = (int) (1);
mostCurrent._modvariables._vibras = (int) (1);
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data.ini",_map1);
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("LeerConfig- "+anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage());
 };
return "";
}
public static String  _process_globals() throws Exception{
// The map object has to exist before either method calls Initialize or Put on it.
_map1 = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
}
