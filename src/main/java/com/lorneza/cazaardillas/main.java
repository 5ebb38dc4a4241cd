/*
 * Runs the game's main menu screen. onCreate sets up a full-screen BALayout, and WaitForLayout
 * waits until it has a size. afterFirstLayout then builds the activity's BA context and raises
 * activity_create and activity_resume, which reach the static _activity_* and click handlers below
 * through processBA. Those handlers place a background image, three stacked buttons and a hidden
 * options panel with two check boxes. They load the sound and vibration settings through utiles
 * into modvariables and play looping music when sound is on. mostCurrent points at the visible
 * instance for all static handlers, and the static _iniciada flag is shared by the create, pause,
 * resume and options handlers to track whether the music player was started.
 */
package com.lorneza.cazaardillas;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance in the foreground. It is set in onCreate and onResume, cleared in onPause, and
	 * every static handler reaches views and BA contexts through it.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false in each onCreate so a new instance repeats the layout wait. WaitForLayout
	 * sets it once the size is known.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised. It decides whether
	 * onCreate builds processBA, and it is passed to the create handler as its firsttime argument.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run each module's _process_globals once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem. While it is null, onCreateOptionsMenu shows no menu.
     */
    ArrayList<B4AMenuItem> menuItems;
	private static final boolean fullScreen = true;
	private static final boolean includeTitle = false;
    /**
     * Weak link to an instance that was paused without finishing, so that a later onCreate can
     * finish it. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

/**
 * Process-wide event dispatcher, built only on the first creation and then reused by every later
 * instance. Events are raised by name, such as "activity_create".
 */
public static BA processBA;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation registers this class's handler methods with a new processBA.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.lorneza.cazaardillas", "com.lorneza.cazaardillas.main");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else {
            // On a later creation, finishes the older instance left behind by onPause, unless it
            // is this one, so two menu instances do not stay alive.
            if (previousOne != null) {
				Activity p = previousOne.get();
				if (p != null && p != this) {
                    Common.Log("Killing previous instance (main).");
				    p.finish();
				}
			}
		}
		// Android requires window features to be requested before setContentView, which follows
		// below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		if (fullScreen) 
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
		// Drops the activity context of the previous instance. afterFirstLayout stores the new
		// one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout has no size until Android measures it, so creation continues in
        // WaitForLayout, polled every 5 ms on the shared handler.
        WaitForLayout wl = new WaitForLayout();
		BA.handler.postDelayed(wl, 5);

	}
    // Polls until the layout has been measured, then finishes creating the activity.
    private static class WaitForLayout implements Runnable {
		public void run() {
			// Stops a queued retry once creation has already continued.
			if (afterFirstLayout)
				return;
			// A width of 0 means the layout is not measured yet, so it checks again after another
			// 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Writes the measured size into the layout params as fixed pixels before any view is
			// placed.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		// Per-instance context, linked to processBA and kept only weakly in sharedProcessBA.
		activityBA = new BA(this, layout, processBA, "com.lorneza.cazaardillas", "com.lorneza.cazaardillas.main");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Order matters: process globals first, then globals, which creates the wrapper objects
        // that the activity_create handler initializes and positions.
        initializeProcessGlobals();
        initializeGlobals();
        Common.Log("** Activity (main) Create, isFirst = " + isFirst + " **");
        // After this call isFirst is cleared, so every later instance passes firsttime = false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_resume is raised only if onPause has not cleared mostCurrent or another
        // instance has not replaced it in the meantime.
        if (mostCurrent != null && mostCurrent == this) {
            processBA.setActivityPaused(false);
            Common.Log("** Activity (main) Resume **");
            processBA.raiseEvent(null, "activity_resume");
            // invalidateOptionsMenu exists from API 11. Calling it by reflection rebuilds the menu
            // from items added during create without linking the method on older versions.
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
		}
	}
	 /**
	  * Items are kept in the order added and turned into menu entries in onCreateOptionsMenu.
	  */
	 public void addMenuItem(B4AMenuItem item) {
			if (menuItems == null)
				menuItems = new ArrayList<B4AMenuItem>();
			menuItems.add(item);
	}
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		 super.onCreateOptionsMenu(menu);
    		// Returning false tells Android not to show a menu when no items were added.
    		if (menuItems == null)
				return false;
			for (B4AMenuItem bmi : menuItems) {
				MenuItem mi = menu.add(bmi.title);
				if (bmi.drawable != null)
					mi.setIcon(bmi.drawable);
                if (Build.VERSION.SDK_INT >= 11) {
					try {
                        // setShowAsAction exists from API 11, so it is called by reflection. 1 is
                        // MenuItem.SHOW_AS_ACTION_IF_ROOM.
                        if (bmi.addToBar) {
			                MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                        }
					} catch (Exception e) {
						e.printStackTrace();
					}
                }
				// The event name is lower-cased with BA.cul, so an item named "Mnu1" raises
				// "mnu1_click".
				mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
			}
    		return true;
	 }
 	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item's title is passed as the event sender.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The handler lookup is cached on the first key press. null means it has not been checked
		// yet.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A handler result of true, or no result, consumes the key. A result of false finishes
			// the activity for Back and gives any other key to the default handling.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Same cached lookup as onKeyDown. A false result always falls through to the default,
		// with no special case for Back.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		// Only stores the intent so getIntent returns it. No event is raised.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if the pause comes before afterFirstLayout ran. In that case no
        // pause event is raised.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        Common.Log("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing becomes the handler's UserClosed argument: true after Finish, false when the
        // app is merely sent to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With mostCurrent null, isAnyActivityVisible stops counting this activity and any queued
        // ResumeMessage does nothing.
        mostCurrent = null;

        // Only an instance that is paused but not finishing is kept, so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Clears previousOne whichever instance is destroyed.
        previousOne = null;
    }
	@Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null while the first layout is pending. afterFirstLayout raises the resume
        // event itself in that case.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            // Posted so the event runs after the current lifecycle callbacks return.
            BA.handler.post(rm);
        }
	}
    // Raises activity_resume once the activity that was resumed is still the current one.
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips the event if this instance was paused or replaced before the posted message
			// ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            Common.Log("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }

@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Results are passed to processBA, which routes them to whichever component asked for
		// them.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
private static void initializeGlobals() {
		// Raises "globals", which runs _globals and gives this instance fresh view wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * True once the music player has been started. _activity_create and _globals reset it, and the
 * pause, resume and options handlers read it.
 */
public static boolean _iniciada = false;
public MediaPlayerWrapper _mpmusica = null;
public ImageViewWrapper _imageview1 = null;
public ButtonWrapper _btnempezar = null;
public ButtonWrapper _btnopciones = null;
public ButtonWrapper _btnsalir = null;
public PanelWrapper _pnlopciones = null;
public CompoundButtonWrapper.CheckBoxWrapper _opcsonidos = null;
public CompoundButtonWrapper.CheckBoxWrapper _opcvibras = null;
public ButtonWrapper _btnsaliropc = null;
/**
 * Only static members are reached through these module fields, such as _modvariables._sonido and
 * _utiles._leerconfig. Java binds those by type, so they work even while the field is null.
 */
public com.lorneza.cazaardillas.gldisplay _gldisplay = null;
public com.lorneza.cazaardillas.juego _juego = null;
public com.lorneza.cazaardillas.loose _loose = null;
public com.lorneza.cazaardillas.utiles _utiles = null;
public com.lorneza.cazaardillas.modvariables _modvariables = null;

/**
 * True while any of the three activities is between resume and pause, since each clears its
 * mostCurrent in onPause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (juego.mostCurrent != null);
vis = vis | (loose.mostCurrent != null);
return vis;}
 public static void initializeProcessGlobals() {
    
    // The flag is set before the calls, so a failing module is not retried. Its exception is
    // rethrown unchecked.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
gldisplay._process_globals();
juego._process_globals();
loose._process_globals();
utiles._process_globals();
modvariables._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}public static String  _activity_create(boolean _firsttime) throws Exception{
// _iniciada stays false unless the music is started further down.
_iniciada = anywheresoftware.b4a.keywords.Common.False;
// Views that this handler adds itself are initialized with their event prefixes. The three menu
// buttons get no Initialize call here and are only positioned after LoadLayout.
mostCurrent._imageview1.Initialize(mostCurrent.activityBA,"ImageView1");
mostCurrent._pnlopciones.Initialize(mostCurrent.activityBA,"pnlopciones");
mostCurrent._opcsonidos.Initialize(mostCurrent.activityBA,"opcsonidos");
mostCurrent._opcvibras.Initialize(mostCurrent.activityBA,"opcVibras");
mostCurrent._btnsaliropc.Initialize(mostCurrent.activityBA,"btnsaliropc");
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
mostCurrent._imageview1.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fondo.png").getObject());
// 100%x by 100%y at (0,0), so the image covers the whole screen.
mostCurrent._imageview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._imageview1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._imageview1.setTop((int) (0));
mostCurrent._imageview1.setLeft((int) (0));
 // Center the three menu buttons horizontally, stacked from the middle of the screen.
mostCurrent._btnempezar.BringToFront();
mostCurrent._btnempezar.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
// Left = 50%x minus half the button width. For example, a 720 px screen and a 200 px button give
// 360 - 100 = 260.
mostCurrent._btnempezar.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._btnempezar.getWidth()/(double)2)));
mostCurrent._btnopciones.BringToFront();
// The second button sits 5 dip below the first.
mostCurrent._btnopciones.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)+mostCurrent._btnempezar.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._btnopciones.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._btnopciones.getWidth()/(double)2)));
mostCurrent._btnsalir.BringToFront();
// The third button is below both button heights plus 10 dip, which leaves a 5 dip gap each time.
mostCurrent._btnsalir.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)+mostCurrent._btnopciones.getHeight()+mostCurrent._btnempezar.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._btnsalir.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._btnsalir.getWidth()/(double)2)));
 // Options panel, centered on screen and hidden until requested.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlopciones.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA));
mostCurrent._pnlopciones.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA));
mostCurrent._pnlopciones.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA));
mostCurrent._pnlopciones.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._pnlopciones.getWidth()/(double)2)));
mostCurrent._pnlopciones.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._pnlopciones.getHeight()/(double)2)));
 // Dark gray (0xFF444444)
mostCurrent._pnlopciones.setColor(-12303292);
// Vibration check box at y = 100 dip and sound check box at y = 40 dip. Both are inset 10%x, as
// wide as the panel minus 20 dip, and 100 px high.
mostCurrent._pnlopciones.AddView((android.view.View)(mostCurrent._opcvibras.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),(int) (mostCurrent._pnlopciones.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (100));
mostCurrent._opcvibras.setText("Vibrar");
mostCurrent._opcvibras.setTextSize((float) (22));
mostCurrent._pnlopciones.AddView((android.view.View)(mostCurrent._opcsonidos.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),(int) (mostCurrent._pnlopciones.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (100));
mostCurrent._opcsonidos.setText("Sonidos");
mostCurrent._opcsonidos.setTextSize((float) (22));
// The OK button is added at 100 by 80 dip, then moved to the panel's bottom-right corner, 5 dip in
// from each edge.
mostCurrent._pnlopciones.AddView((android.view.View)(mostCurrent._btnsaliropc.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
mostCurrent._btnsaliropc.setTextSize((float) (25));
mostCurrent._btnsaliropc.setText("OK");
mostCurrent._btnsaliropc.setLeft((int) (mostCurrent._pnlopciones.getWidth()-mostCurrent._btnsaliropc.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._btnsaliropc.setTop((int) (mostCurrent._pnlopciones.getHeight()-mostCurrent._btnsaliropc.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._pnlopciones.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The saved settings must be loaded into modvariables before the check boxes and music below read
// them.
mostCurrent._utiles._leerconfig(mostCurrent.activityBA);
// Only the value 1 counts as on. Any other stored value leaves the box unchecked and the music
// off.
if (mostCurrent._modvariables._sonido==1) { 
mostCurrent._opcsonidos.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._opcsonidos.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._modvariables._sonido==1) { 
// The track loops from the assets folder. _iniciada records that the player now exists.
mostCurrent._mpmusica.Initialize();
mostCurrent._mpmusica.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sonidos/musica.mp3");
mostCurrent._mpmusica.setLooping(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mpmusica.Play();
_iniciada = anywheresoftware.b4a.keywords.Common.True;
 };
if (mostCurrent._modvariables._vibras==1) { 
mostCurrent._opcvibras.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._opcvibras.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Pauses only a player that was started. With sound off, the player was never loaded.
if (_iniciada==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._mpmusica.Pause();
 };
// A closing menu releases its player; the next menu loads its own.
if (_userclosed && mostCurrent._mpmusica.IsInitialized()) { 
mostCurrent._mpmusica.Release();
 };
return "";
}
public static String  _activity_resume() throws Exception{
// Plays again only when sound is on and a player was started.
if (mostCurrent._modvariables._sonido==1 && _iniciada==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._mpmusica.Play();
 };
anywheresoftware.b4a.keywords.Common.Log("Resumiendo");
return "";
}
public static String  _btnempezar_click() throws Exception{
// Finishing here makes activity_pause run with UserClosed true, which releases the music player.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._juego.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _btnopciones_click() throws Exception{
mostCurrent._pnlopciones.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btnsalir_click() throws Exception{
// Same path as leaving to the game: the pause handler runs with UserClosed true and releases the
// player.
mostCurrent._activity.Finish();
return "";
}
public static String  _btnsaliropc_click() throws Exception{
// Hides the panel, copies both check boxes into modvariables, then saves them.
mostCurrent._pnlopciones.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._opcvibras.getChecked()) { 
mostCurrent._modvariables._vibras = (int) (1);
 }else {
mostCurrent._modvariables._vibras = (int) (0);
 };
if (mostCurrent._opcsonidos.getChecked()) { 
 // Start the music only if it is not already playing.
if (_iniciada==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mpmusica.Initialize();
mostCurrent._mpmusica.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sonidos/musica.mp3");
mostCurrent._mpmusica.setLooping(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mpmusica.Play();
 };
// Marks the music as on, whether it was just started or already playing.
mostCurrent._modvariables._sonido = (int) (1);
_iniciada = anywheresoftware.b4a.keywords.Common.True;
 }else {
mostCurrent._modvariables._sonido = (int) (0);
_iniciada = anywheresoftware.b4a.keywords.Common.False;
// With sound off from the start, there is no player to stop.
if (mostCurrent._mpmusica.IsInitialized()) { 
mostCurrent._mpmusica.Stop();
 };
 };
// Saves only after both values are updated, so data.ini always holds the pair the user confirmed.
mostCurrent._utiles._guardarconfig(mostCurrent.activityBA);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
// These are instance fields of mostCurrent, so this must run after onCreate has set it.
// afterFirstLayout ensures that.
mostCurrent._mpmusica = new MediaPlayerWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnempezar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnopciones = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnsalir = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlopciones = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._opcsonidos = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._opcvibras = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._btnsaliropc = new anywheresoftware.b4a.objects.ButtonWrapper();
_iniciada = false;
return "";
}
}
