/*
 * Runs the game-over screen on the B4A runtime. onCreate builds the process-wide BA only on the
 * first start, installs a BALayout and polls every 5 ms until it has a width. afterFirstLayout
 * then creates the activity's BA, runs the main module's process globals and this class's globals,
 * and raises activity_create, which lays out the points label and the menu button. Events raised
 * by name reach the matching underscore methods, and those static methods act on whichever
 * instance is in mostCurrent. _globals must run before _activity_create, because it creates the
 * wrappers that _activity_create initializes.
 */
package com.lorneza.cazaardillas;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

/**
 * Game-over screen: shows the points that juego handed over in _looseptos, and one button that
 * returns to the menu.
 */
public class loose extends Activity implements B4AActivity{
	/**
	 * The instance the static event methods act on: set in onCreate and onResume, and cleared in
	 * onPause once the activity has been built.
	 */
	public static loose mostCurrent;
	/**
	 * Static so the posted WaitForLayout can read it; onCreate resets it to false and the first
	 * poll that finds a width sets it, so afterFirstLayout runs once per create.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process: it decides whether processBA is built
	 * and is passed to activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	private static final boolean fullScreen = true;
	private static final boolean includeTitle = false;
    public Common __c = null;
/**
 * Points to show, set by the game before this activity starts; being static, the value outlives
 * the game activity that wrote it.
 */
public static int _looseptos = 0;
public LabelWrapper _lblpuntos = null;
public ButtonWrapper _btnmenu = null;
public TypefaceWrapper _fntpuntos = null;
public main _main = null;
public gldisplay _gldisplay = null;
public juego _juego = null;
public utiles _utiles = null;
public modvariables _modvariables = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (isFirst) {
			// Built once per process and kept in a static field, so later creates of this screen
			// reuse it.
			processBA = new BA(this.getApplicationContext(), null, null, "com.lorneza.cazaardillas", "com.lorneza.cazaardillas.loose");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        // Window features must be requested before setContentView below, or Android rejects the
        // request.
        if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) 
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mostCurrent = this;
        // From here until afterFirstLayout stores a weak reference to the new activity BA, the
        // shared slot holds none.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The layout has no size yet inside onCreate, so its measurement is awaited by polling
		// instead of building views now.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	/**
	 * Reposts itself every 5 ms while the layout's width is still 0; it reads mostCurrent when it
	 * runs, so it finishes the setup of the newest instance.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured pixel size before any view is added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "com.lorneza.cazaardillas", "com.lorneza.cazaardillas.loose");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids for this activity start again from 0.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        // Order matters: process globals, then globals, which create the label, button and font
        // wrappers, then activity_create, which initializes those wrappers.
        initializeProcessGlobals();
        initializeGlobals();
        Common.Log("** Activity (loose) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after the event, so activity_create saw true on the first run of the
		// process.
		isFirst = false;
		// If a newer instance took mostCurrent while the event ran, this one does not mark the
		// activity as running.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	public static Class<?> getObject() {
		return loose.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout has built _activity changes nothing, not even
        // mostCurrent.
        if (_activity == null)
            return;
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // Before the first layout there is no activityBA; afterFirstLayout does the unpausing
        // instead.
        if (activityBA != null)
        	processBA.setActivityPaused(false);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}
public static void initializeProcessGlobals() {
     try {
        // Runs main's static initializeProcessGlobals by reflection with no arguments; any
        // failure, such as a missing class or method, comes back as an unchecked RuntimeException.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._fntpuntos.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("fuentes/puntos.ttf")));
// The points in the game's font and P: format, centred across the screen.
mostCurrent._lblpuntos.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblpuntos.setTypeface((android.graphics.Typeface)(mostCurrent._fntpuntos.getObject()));
// NumberFormat with 3 minimum integer digits and no decimals pads the points: 2 gives "P:002", 45
// gives "P:045".
mostCurrent._lblpuntos.setText((Object)("P:"+anywheresoftware.b4a.keywords.Common.NumberFormat(_looseptos,(int) (3),(int) (0))));
mostCurrent._lblpuntos.setTextSize((float) (48));
mostCurrent._lblpuntos.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblpuntos.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// Left 0, top at 30% of the height, full width, 80 dip high.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblpuntos.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
mostCurrent._btnmenu.Initialize(mostCurrent.activityBA,"btnMenu");
mostCurrent._btnmenu.setText((Object)("Menú"));
mostCurrent._btnmenu.setTextSize((float) (25));
// A 150 dip wide button, centred by starting 75 dip (half its width) left of the middle, at 60% of
// the height; on a 320 px wide screen at density 1 its left edge is 160 - 75 = 85.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnmenu.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
return "";
}
public static String  _btnmenu_click() throws Exception{
// main.getObject is static, so it is reached through the still-null _main field without
// dereferencing it.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
// Finishing after starting the menu leaves no game-over screen beneath it.
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
// Points go back to 0 whenever the process globals are set up.
_looseptos = 0;
return "";
}
public static String  _globals() throws Exception{
// Fresh, uninitialized wrappers; _activity_create initializes and places them, so it relies on
// this having run first.
mostCurrent._lblpuntos = new LabelWrapper();
mostCurrent._btnmenu = new ButtonWrapper();
mostCurrent._fntpuntos = new TypefaceWrapper();
return "";
}
}
