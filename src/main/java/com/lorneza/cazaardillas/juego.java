/*
 * Runs the squirrel-catching game screen. The lifecycle methods create one shared process BA and a
 * per-instance activity BA, and wait for the first layout pass. They then raise named events such
 * as activity_create, activity_resume and activity_pause, which the BA dispatcher routes to the
 * underscore-prefixed static handlers further down. Game counters live in static fields, while
 * views, sounds and sprite arrays hang off mostCurrent, so the handlers rely on mostCurrent being
 * set. Once GO hides the start panel, a 10 ms timer renders, scores and changes level, and a 1000
 * ms timer counts down to the losing screen. The GL surface callbacks set a top-left 2D
 * projection, load the sprite sheet and draw the squirrels frame by frame.
 */
package com.lorneza.cazaardillas;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.opengl.GLWrapper;
import anywheresoftware.b4a.audio.SoundPoolWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;

public class juego extends Activity implements B4AActivity{
	/**
	 * Instance currently in the foreground: set in onCreate and onResume, cleared in onPause, and
	 * dereferenced by every static handler, so a handler running while paused would find null.
	 */
	public static juego mostCurrent;
	/**
	 * True once WaitForLayout has seen a non-zero width; onCreate resets it so each new instance
	 * waits for its own layout pass.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it decides whether
	 * onCreate builds processBA and is passed to activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	private static final boolean fullScreen = true;
	private static final boolean includeTitle = false;
    /**
     * A paused, not finishing instance, held weakly so that a later onCreate can finish it instead
     * of leaving two copies alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached result of the subExists lookup for activity_keypress, null until the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
public static Timer _tmrjuego = null;
public static Timer _tmrsegundos = null;
/**
 * Score: one point per squirrel touched, kept across levels and handed to the losing screen.
 */
public static int _puntos = 0;
public static int _vwidth = 0;
public static int _vheight = 0;
public static int _numlights = 0;
public static int _intefectos = 0;
public static int _intnivel = 0;
public static int _framecount = 0;
public static long _oldtime = 0L;
public static long _fps = 0L;
/**
 * Number of squirrels in the current level and the length of _imaardilla; the loops over the array
 * use it as their bound, so it has to change together with the array, as _creaardillas does.
 */
public static int _numardillas = 0;
public static int _numsegundos = 0;
public static int _numbuenos = 0;
public static int _numnivel = 0;
/**
 * Squirrels caught in the current level; reaching _numardillas triggers the level change in
 * _tmrjuego_tick.
 */
public static int _numardillas2 = 0;
/**
 * Remaining seconds kept as text; every step parses it with Double.parseDouble and writes it back
 * with BA.NumberToString.
 */
public static String _segundos = "";
/**
 * Unrounded level time: it grows by 3% per level while _segundos only gets its floor, so the
 * fractions build up instead of being lost.
 */
public static float _segundosant = 0f;
public static float _segundoscoma = 0f;
public static int _ardillasrestantes = 0;
/**
 * Draws counted since the last animation step; see _glsv_draw.
 */
public static int _vuelta = 0;
/**
 * Set when time runs out, so that _activity_pause closes the activity instead of showing the pause
 * panel.
 */
public static boolean _perdimos = false;
public GLWrapper.GLSurfaceViewWrapper _glsv = null;
public glimage[] _light = null;
public SoundPoolWrapper _mpefectos = null;
public SoundPoolWrapper _mpnivel = null;
public LabelWrapper _label = null;
public LabelWrapper _lblnivel = null;
public LabelWrapper _lblardillas = null;
public LabelWrapper _lblsegundos = null;
public LabelWrapper _lblfps = null;
public glimage[] _imaardilla = null;
/**
 * Hidden template sprite, filled in _loadimages and copied into every squirrel created from level
 * 2 on.
 */
public glimage _copia = null;
public glimage[] _imabueno = null;
public AdViewWrapper _adpubli = null;
public TypefaceWrapper _fntpuntos = null;
public CanvasWrapper _cnvmedida = null;
public ImageViewWrapper _barratop = null;
public Phone.PhoneVibrate _vibra = null;
public PanelWrapper _pnliniciofin = null;
public ButtonWrapper _btngo = null;
public ImageViewWrapper _imginstr = null;
public main _main = null;
public gldisplay _gldisplay = null;
public loose _loose = null;
public utiles _utiles = null;
public modvariables _modvariables = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Only the first creation in a process builds processBA and loads the handler table; later
        // creations reuse it and finish any previous instance still held in previousOne.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.lorneza.cazaardillas", "com.lorneza.cazaardillas.juego");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check skips the case where the stored instance is the one now being
			// created.
			if (p != null && p != this) {
                Common.Log("Killing previous instance (juego).");
				p.finish();
			}
		}
        // Window features must be requested before setContentView, which comes a few lines below.
        if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) 
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mostCurrent = this;
        // Drops the old activity BA reference until afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Polls every 5 ms so that activity_create runs only once the layout has a real size,
        // since _activity_create places views with PerXToCurrent, PerYToCurrent and getHeight.
        WaitForLayout wl = new WaitForLayout();
		BA.handler.postDelayed(wl, 5);

	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// A width of 0 means the first layout pass has not happened yet, so the runnable
			// reposts itself and checks again 5 ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size, so views added later are placed against
			// fixed dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA, runs both globals initializers and raises activity_create. It then
	 * raises activity_resume itself, because the onResume that ran before layout found activityBA
	 * null and posted nothing.
	 */
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "com.lorneza.cazaardillas", "com.lorneza.cazaardillas.juego");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for this instance's views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Process globals come first, then per-instance globals: _globals creates the empty
        // wrappers that _activity_create then initializes.
        initializeProcessGlobals();		
        initializeGlobals();
        
        Common.Log("** Activity (juego) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during activity_create, the resume steps for this one
		// are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (juego) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11; it is called through reflection so the class
        // still loads on older versions, and a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Returning false when no items were added keeps the menu from showing.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM; it is set through reflection
				        // for the same API 11 reason as invalidateOptionsMenu.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul and gets _click appended on click, so an
			// item with event name Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the sender of the click event.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	public static Class<?> getObject() {
		return juego.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // The handler lookup is done once and cached in onKeySubExist.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result consumes the key. For a false result on Back the activity is
            // finished here, and any other key falls through to default handling. This file's
            // _activity_keypress always returns False, so Back ends up here after the handler has
            // already started main.
            if (res == null || res == true) {
                    return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
	@Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same caching and consume rule as onKeyDown, without the Back special case.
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
	public void onNewIntent(android.content.Intent intent) {
		// Only stores the new intent; no event is raised for it.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if the pause comes before the first layout pass, and then no
        // pause event is raised.
        if (_activity == null)
            return;
        // Open message boxes are dismissed before activity_pause runs.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        Common.Log("** Activity (juego) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing becomes the userclosed argument: true when the activity is going away, false
        // for a plain pause.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With mostCurrent cleared, static handlers must not run until onResume sets it again.
        mostCurrent = null;
        // Only a paused instance that is not finishing is remembered; a finishing one needs no
        // cleanup later.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised directly, so it runs after onResume
        	// has returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Drops the message if the activity was paused again or replaced before the message
			// ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            Common.Log("** Activity (juego) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Activity results are passed on unchanged to processBA.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals for this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}

/**
 * Builds the whole screen in code. The GL surface fills the screen except the bottom 40 dip, and
 * the start panel, top bar image and three text labels are added over it. Sounds are loaded, the
 * level-1 state is set and six squirrels are created. Both timers are created disabled, so play
 * starts only when _btngo_click enables them.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
float _medida = 0f;
mostCurrent._activity.setTitle((Object)("Caza la ardilla"));
mostCurrent._activity.Initialize(mostCurrent.activityBA,"");
// The event prefix glsv routes the surface callbacks to the _glsv_ handlers in this file.
mostCurrent._glsv.Initialize(mostCurrent.activityBA,(int)(0),"glsv");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._glsv.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
// Initial clear color; _creaardillas replaces it with a random one.
mostCurrent._gldisplay._setclscolor(mostCurrent.activityBA,(int) (250),(int) (240),(int) (230));
// Virtual width is fixed; virtual height follows the surface aspect ratio
_vwidth = (int) (640);
// Example: a surface 720 wide and 1200 high gives 640 × 1200 / 720 = 1066 after truncation, so
// virtual coordinates keep the surface's proportions.
_vheight = (int) (_vwidth*((double)mostCurrent._glsv.getHeight()/(double)mostCurrent._glsv.getWidth()));
mostCurrent._gldisplay._setvirtualsize(mostCurrent.activityBA,mostCurrent._glsv,_vwidth,_vheight);
mostCurrent._fntpuntos.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("fuentes/puntos.ttf")));
mostCurrent._cnvmedida.Initialize((android.view.View)(mostCurrent._activity.getObject()));
mostCurrent._pnliniciofin.Initialize(mostCurrent.activityBA,"pnlInicioFin");
// The panel is added at size 0 and resized afterwards, because the centering below reads back
// getWidth and getHeight.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnliniciofin.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._pnliniciofin.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA));
mostCurrent._pnliniciofin.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA));
// Centering example on a screen 720 pixels wide: the width is 70%x = 504, so left = 360 − 252 =
// 108.
mostCurrent._pnliniciofin.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._pnliniciofin.getWidth()/(double)2));
mostCurrent._pnliniciofin.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._pnliniciofin.getHeight()/(double)2));
mostCurrent._pnliniciofin.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._imginstr.Initialize(mostCurrent.activityBA,"imginstr");
mostCurrent._pnliniciofin.AddView((android.view.View)(mostCurrent._imginstr.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),mostCurrent._pnliniciofin.getWidth(),mostCurrent._pnliniciofin.getHeight());
mostCurrent._imginstr.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._imginstr.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"instrucciones.png").getObject()));
mostCurrent._btngo.Initialize(mostCurrent.activityBA,"btnGo");
mostCurrent._pnliniciofin.AddView((android.view.View)(mostCurrent._btngo.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
mostCurrent._btngo.setTextSize((float) (25));
mostCurrent._btngo.setText((Object)("GO"));
// Left = panel width − button width − 5 dip, and the top is set the same way, which puts the
// button in the panel's bottom-right corner with a 5 dip margin.
mostCurrent._btngo.setLeft((int) (mostCurrent._pnliniciofin.getWidth()-mostCurrent._btngo.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._btngo.setTop((int) (mostCurrent._pnliniciofin.getHeight()-mostCurrent._btngo.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
// The height of a capital letter in the score font at size 60 sets the height of the top bar
// image.
_medida = (float) (mostCurrent._cnvmedida.MeasureStringHeight("A",(android.graphics.Typeface)(mostCurrent._fntpuntos.getObject()),(float) (60)));
mostCurrent._barratop.Initialize(mostCurrent.activityBA,"barraTop");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._barratop.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (_medida+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._barratop.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._barratop.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._barratop.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"barratop.png").getObject()));
mostCurrent._label.Initialize(mostCurrent.activityBA,"");
mostCurrent._label.setTypeface((android.graphics.Typeface)(mostCurrent._fntpuntos.getObject()));
mostCurrent._label.setText((Object)("P:000"));
mostCurrent._label.setTextSize((float) (48));
mostCurrent._label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._label.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._lblsegundos.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblsegundos.setTypeface((android.graphics.Typeface)(mostCurrent._fntpuntos.getObject()));
mostCurrent._lblsegundos.setText((Object)("S:05"));
mostCurrent._lblsegundos.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblsegundos.setTextSize((float) (48));
// The placeholder text is measured so the seconds label starts half that width left of the screen
// centre, which roughly centres its text.
_medida = (float) (mostCurrent._cnvmedida.MeasureStringWidth("S:05",(android.graphics.Typeface)(mostCurrent._fntpuntos.getObject()),(float) (48)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblsegundos.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-_medida/(double)2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._lblnivel.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblnivel.setTypeface((android.graphics.Typeface)(mostCurrent._fntpuntos.getObject()));
mostCurrent._lblnivel.setText((Object)("N:01"));
mostCurrent._lblnivel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblnivel.setTextSize((float) (48));
_medida = (float) (mostCurrent._cnvmedida.MeasureStringWidth("N:01",(android.graphics.Typeface)(mostCurrent._fntpuntos.getObject()),(float) (48)));
// The level label ends at 98% of the screen width, measured from its placeholder text.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblnivel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA)-_medida),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// Called before the sound pools are set up; the _sonido and _vibras flags of modvariables gate
// every sound and vibration in this file.
mostCurrent._utiles._leerconfig(mostCurrent.activityBA);
// The pool allows up to 6 streams for hit sounds; Load returns the sound id that Play needs, kept
// in _intefectos.
mostCurrent._mpefectos.Initialize((int) (6));
_intefectos = mostCurrent._mpefectos.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sonidos/1.ogg");
mostCurrent._mpnivel.Initialize((int) (2));
_intnivel = mostCurrent._mpnivel.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sonidos/nivel.ogg");
// Level 1: six squirrels, five seconds on the clock, score zero.
_numardillas = (int) (6);
_numsegundos = (int) (7);
_numbuenos = (int) (2);
_numnivel = (int) (1);
_puntos = (int) (0);
_numardillas2 = (int) (0);
_ardillasrestantes = _numardillas;
_segundos = BA.NumberToString(5);
// _segundosant starts at the same 5 as the clock, so the 3% growth per level builds on 5.
_segundosant = (float) (Double.parseDouble(_segundos));
_vuelta = (int) (0);
_perdimos = anywheresoftware.b4a.keywords.Common.False;
// Creates six sprite objects; they get their image, position and size only in _loadimages, once
// the GL surface reports its size.
_creaardillas(_numardillas);
mostCurrent._copia._initialize(processBA);
mostCurrent._copia._midhandle();
mostCurrent._adpubli.Initialize(mostCurrent.activityBA,"Ad","YOUR_ADMOB_PUBLISHER_ID");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adpubli.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._adpubli.LoadAd();
// A 10 ms tick for rendering and level checks, and a 1000 ms tick for the countdown.
_tmrjuego.Initialize(processBA,"tmrJuego",(long) (10));
_tmrsegundos.Initialize(processBA,"tmrSegundos",(long) (1000));
_tmrjuego.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tmrsegundos.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Back leaves the game for the main activity; the False result lets onKeyDown also see Back and
 * finish.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// A pause during play shows the start panel and stops both timers, so the game waits for GO on
// return; a pause after losing just closes the screen.
if (_perdimos==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pnliniciofin.BringToFront();
mostCurrent._pnliniciofin.setVisible(anywheresoftware.b4a.keywords.Common.True);
_tmrjuego.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tmrsegundos.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._glsv.Pause();
 }else {
mostCurrent._glsv.Pause();
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _activity_resume() throws Exception{
// Resuming the surface and requesting a frame redraws the last state, even while the timers are
// stopped.
mostCurrent._glsv.Resume();
mostCurrent._glsv.RequestRender();
return "";
}
/**
 * Only a finger going down while the start panel is hidden counts; screen coordinates are
 * converted to the virtual 640-wide space before the hit test.
 */
public static String  _activity_touch(int _action,float _x,float _y) throws Exception{
int _i = 0;
if (_action==mostCurrent._activity.ACTION_DOWN && mostCurrent._pnliniciofin.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
{
final int step3 = 1;
final int limit3 = (int) (_numardillas-1);
_i = (int) (0) ;
// Every squirrel is tested, so one touch over overlapping squirrels scores each of them.
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
// A touched, still visible squirrel scores a point and disappears
if (mostCurrent._imaardilla[_i]._atpoint(mostCurrent._gldisplay._virtualx(mostCurrent.activityBA,(int) (_x)),mostCurrent._gldisplay._virtualy(mostCurrent.activityBA,(int) (_y)))==anywheresoftware.b4a.keywords.Common.True && mostCurrent._imaardilla[_i]._visible==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._modvariables._sonido==1) { 
mostCurrent._mpefectos.Play(_intefectos,(float) (1),(float) (1),(int) (0),(int) (0),(float) (1));};
if (mostCurrent._modvariables._vibras==1) { 
mostCurrent._vibra.Vibrate(processBA,(long) (80));};
// Hiding the squirrel keeps a second touch on it from scoring again.
mostCurrent._imaardilla[_i]._visible = anywheresoftware.b4a.keywords.Common.False;
_puntos = (int) (_puntos+1);
// The next 10 ms tick compares _numardillas2 with _numardillas to decide the level change.
_numardillas2 = (int) (_numardillas2+1);
_ardillasrestantes = (int) (_ardillasrestantes-1);
 };
 }
};
// Redraws at once, so the squirrel vanishes without waiting for the timer.
mostCurrent._glsv.RequestRender();
 };
return "";
}
/**
 * The ad callbacks only log and do not affect play.
 */
public static String  _ad_adscreendismissed() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("screen dismissed");
return "";
}
public static String  _ad_failedtoreceivead(String _errormessage) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("failed: "+_errormessage);
return "";
}
public static String  _ad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("received");
return "";
}
/**
 * Tapping the top bar pauses the game: the start panel reappears and both timers stop until GO is
 * pressed.
 */
public static String  _barratop_click() throws Exception{
mostCurrent._pnliniciofin.setVisible(anywheresoftware.b4a.keywords.Common.True);
_tmrjuego.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tmrsegundos.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Starts or resumes play; whether the timers are enabled is the only pause state.
 */
public static String  _btngo_click() throws Exception{
mostCurrent._pnliniciofin.setVisible(anywheresoftware.b4a.keywords.Common.False);
_tmrjuego.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_tmrsegundos.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Replaces the squirrel array with _numara fresh sprites, updates _numardillas to match, picks a
 * random clear color and marks every sprite visible. On level 1 the sprites stay without an image
 * until _loadimages fills them. From level 2 on, each one is copied from _copia here, so _copia
 * must already have been loaded.
 */
public static String  _creaardillas(int _numara) throws Exception{
int _i = 0;
float _lugartitulosardillas = 0f;
int _i1 = 0;
float _posy = 0f;
float _posx = 0f;
float _ancho = 0f;
mostCurrent._imaardilla = new glimage[_numara];
{
int d0 = mostCurrent._imaardilla.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._imaardilla[i0] = new glimage();
}
}
;
_numardillas = _numara;
mostCurrent._gldisplay._setclscolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (255)),anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (255)),anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (255)));
// The height of the score font at size 60 marks the strip reserved for the labels; squirrels are
// placed below it plus 40 dip.
_lugartitulosardillas = (float) (mostCurrent._cnvmedida.MeasureStringHeight("A",(android.graphics.Typeface)(mostCurrent._fntpuntos.getObject()),(float) (60)));
{
final int step5 = 1;
final int limit5 = (int) (_numara-1);
_i = (int) (0) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5))  ) {
mostCurrent._imaardilla[_i]._initialize(processBA);
mostCurrent._imaardilla[_i]._midhandle();
mostCurrent._imaardilla[_i]._visible = anywheresoftware.b4a.keywords.Common.True;
 }
};
// From level 2 on, the new squirrels are copies of the template at random positions and sizes
if (_numnivel>1) { 
{
final int step8 = 1;
final int limit8 = (int) (_numardillas-1);
_i1 = (int) (0) ;
for (;(step8 > 0 && _i1 <= limit8) || (step8 < 0 && _i1 >= limit8) ;_i1 = ((int)(0 + _i1 + step8))  ) {
mostCurrent._imaardilla[_i1]._copy(mostCurrent._copia);
// Y range: the lower bound is the font height plus 40 dip and the upper one is _vheight minus half
// the template height (about 29 for 59.84), so sprites stay below the labels and inside the bottom
// edge.
_posy = (float) (anywheresoftware.b4a.keywords.Common.Rnd((int) (_lugartitulosardillas+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(int) (_vheight-mostCurrent._copia._height/(double)2)));
_posx = (float) (anywheresoftware.b4a.keywords.Common.Rnd((int) (mostCurrent._copia._width/(double)2),(int) (_vwidth-mostCurrent._copia._width/(double)2)));
mostCurrent._imaardilla[_i1]._setposition(_posx,_posy);
// The width is random from Rnd(80, 196) and the height keeps the 0.68 ratio, e.g. width 100 gives
// height 68, the same ratio as the 88 × 59.84 base size.
_ancho = (float) (anywheresoftware.b4a.keywords.Common.Rnd((int) (80),(int) (196)));
mostCurrent._imaardilla[_i1]._setsize(_ancho,(float) (_ancho*0.68));
mostCurrent._imaardilla[_i1]._visible = anywheresoftware.b4a.keywords.Common.True;
 }
};
 };
return "";
}

/**
 * Looks up main's initializeProcessGlobals through reflection and runs it; any failure, including
 * a missing class or method, is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
     try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
/**
 * Runs per instance through the globals event, before activity_create. It creates fresh,
 * uninitialized wrappers and zero-length sprite arrays, and resets the game counters. The timers
 * are the exception: only _process_globals creates them.
 */
public static String  _globals() throws Exception{
mostCurrent._glsv = new GLWrapper.GLSurfaceViewWrapper();
_vwidth = 0;
_vheight = 0;
_numlights = (int) (0);
// _numlights is 0, so this array is empty.
mostCurrent._light = new glimage[_numlights];
{
int d0 = mostCurrent._light.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._light[i0] = new glimage();
}
}
;
mostCurrent._mpefectos = new SoundPoolWrapper();
_intefectos = (int) (0);
mostCurrent._mpnivel = new SoundPoolWrapper();
_intnivel = (int) (0);
mostCurrent._label = new LabelWrapper();
mostCurrent._lblnivel = new LabelWrapper();
mostCurrent._lblardillas = new LabelWrapper();
mostCurrent._lblsegundos = new LabelWrapper();
mostCurrent._lblfps = new LabelWrapper();
_framecount = (int) (0);
_oldtime = (long) (0);
_fps = (long) (0);
_numardillas = 0;
_numsegundos = 0;
_numbuenos = 0;
_numnivel = 0;
_numardillas2 = 0;
// The arrays are empty here; activity_create replaces _imaardilla with the real one through
// _creaardillas.
mostCurrent._imaardilla = new glimage[_numardillas];
{
int d0 = mostCurrent._imaardilla.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._imaardilla[i0] = new glimage();
}
}
;
mostCurrent._copia = new glimage();
mostCurrent._imabueno = new glimage[_numbuenos];
{
int d0 = mostCurrent._imabueno.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._imabueno[i0] = new glimage();
}
}
;
mostCurrent._segundos = "";
_segundosant = 0f;
_segundoscoma = 0f;
_ardillasrestantes = 0;
_vuelta = (int) (0);
mostCurrent._adpubli = new AdViewWrapper();
_perdimos = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._fntpuntos = new TypefaceWrapper();
mostCurrent._cnvmedida = new CanvasWrapper();
mostCurrent._barratop = new ImageViewWrapper();
mostCurrent._vibra = new Phone.PhoneVibrate();
mostCurrent._pnliniciofin = new PanelWrapper();
mostCurrent._btngo = new ButtonWrapper();
mostCurrent._imginstr = new ImageViewWrapper();
return "";
}
/**
 * Called for each rendered frame: it clears with the current color, lets gldisplay update, then
 * draws every squirrel and steps the animation frames.
 */
public static String  _glsv_draw(anywheresoftware.b4a.agraham.opengl.GLWrapper _gl) throws Exception{
int _i = 0;
mostCurrent._gldisplay._cls(mostCurrent.activityBA,_gl);
mostCurrent._gldisplay._update(mostCurrent.activityBA,_gl);
{
final double step4 = 1;
final double limit4 = _numardillas-1;
for (_i = (int) (0); (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i += step4) {
mostCurrent._imaardilla[_i]._draw(_gl);
// Advance the animation only every few draws
if (_vuelta>10) { 
// Trace: _vuelta grows by one per draw. When a draw sees 11, every squirrel advances one frame and
// the counter goes to 0 at the last squirrel, then the increment below makes it 1. After the first
// cycle, frames therefore advance once every 11 draws.
mostCurrent._imaardilla[_i]._nextframe();
// _loadimages sets up frames with setframes(9, 1); reaching frame 9 wraps back to frame 0.
if (mostCurrent._imaardilla[_i]._currentframe==9) { 
mostCurrent._imaardilla[_i]._setframe((int) (0));};
// The reset waits for the last squirrel, so all squirrels step on the same draw.
if (_i==_numardillas-1) { 
_vuelta = (int) (0);};
 };
 }
};
_vuelta = (int) (_vuelta+1);
return "";
}
/**
 * Sets up the surface through Initialize2 and places the surface view on top with setZOrderOnTop,
 * called through reflection. It also sets the display scale to 1.0 on both axes when either one is
 * still 0.
 */
public static String  _glsv_initialize() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
mostCurrent._glsv.Initialize2(mostCurrent.activityBA,(int) (0),"glsv",(int) (0),(int) (0));
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = mostCurrent._glsv.getObject();
_r.RunMethod2("setZOrderOnTop",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),"java.lang.boolean");
if (mostCurrent._gldisplay._scalex==0 || mostCurrent._gldisplay._scaley==0) { 
mostCurrent._gldisplay._setscale(mostCurrent.activityBA,(float) (1.0),(float) (1.0));
 };
return "";
}
public static String  _glsv_surfacechanged(anywheresoftware.b4a.agraham.opengl.GLWrapper _gl,int _width,int _height) throws Exception{
// 2D orthographic projection with the origin at the top left
_gl.glViewport((int) (0),(int) (0),_width,_height);
_gl.glMatrixMode(_gl.GL_PROJECTION);
_gl.glLoadIdentity();
// Passing the height as bottom and 0 as top flips y so it grows downward like screen coordinates;
// y = 0 is the top row.
_gl.glOrthof((float) (0),(float) (_width),(float) (_height),(float) (0),(float) (0),(float) (1));
// With the depth test off, sprites are drawn in array order and later ones cover earlier ones.
_gl.glDisable(_gl.GL_DEPTH_TEST);
_gl.glMatrixMode(_gl.GL_MODELVIEW);
_gl.glLoadIdentity();
// LoadImages receives the same GL object as this callback, so every surface size change reloads
// the sprite sheet and places every squirrel at a new random position.
if (anywheresoftware.b4a.keywords.Common.SubExists(mostCurrent.activityBA,"Juego","LoadImages")) { 
anywheresoftware.b4a.keywords.Common.CallSub2(mostCurrent.activityBA,"Juego","LoadImages",(Object)(_gl));
 };
return "";
}
/**
 * Sets up source-alpha blending so that transparent sprite pixels let the background show through.
 */
public static String  _glsv_surfacecreated(anywheresoftware.b4a.agraham.opengl.GLWrapper _gl) throws Exception{
_gl.glHint(_gl.GL_PERSPECTIVE_CORRECTION_HINT,_gl.GL_NICEST);
_gl.glBlendFunc(_gl.GL_SRC_ALPHA,_gl.GL_ONE_MINUS_SRC_ALPHA);
return "";
}
/**
 * Loads the sprite sheet into squirrel 0, then copies it into the template _copia and into
 * squirrels 1 to _numardillas − 1, giving each a random position below the labels and a random
 * size. It is reached from _glsv_surfacechanged.
 */
public static String  _loadimages(anywheresoftware.b4a.agraham.opengl.GLWrapper _gl) throws Exception{
float _lugartitulosardillas = 0f;
float _posy = 0f;
float _posx = 0f;
int _i = 0;
float _ancho = 0f;
// Here the reserved strip uses the font height at size 50 plus 50 dip, a larger margin than the
// one in _creaardillas.
_lugartitulosardillas = (float) (mostCurrent._cnvmedida.MeasureStringHeight("1",(android.graphics.Typeface)(mostCurrent._fntpuntos.getObject()),(float) (50)));
_posy = (float) (anywheresoftware.b4a.keywords.Common.Rnd((int) (_lugartitulosardillas+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (_vheight-mostCurrent._imaardilla[(int) (0)]._height/(double)2)));
_posx = (float) (anywheresoftware.b4a.keywords.Common.Rnd((int) (mostCurrent._imaardilla[(int) (0)]._width/(double)2),(int) (_vwidth-mostCurrent._imaardilla[(int) (0)]._width/(double)2)));
mostCurrent._imaardilla[(int) (0)]._loadimage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"animardilla.png",_gl);
mostCurrent._imaardilla[(int) (0)]._setposition(_posx,_posy);
mostCurrent._imaardilla[(int) (0)]._setframes((int) (9),(int) (1));
// 88 × 59.84 has the same 0.68 height ratio used for the random sizes.
mostCurrent._imaardilla[(int) (0)]._setsize((float) (88),(float) (59.84));
// Hidden template used to build the squirrels of later levels
mostCurrent._copia._copy(mostCurrent._imaardilla[(int) (0)]);
// The template gets the same frame setup and size but stays hidden; _creaardillas copies it and
// makes the copies visible.
mostCurrent._copia._setframes((int) (9),(int) (1));
mostCurrent._copia._visible = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._copia._setsize((float) (88),(float) (59.84));
{
final double step18 = 1;
final double limit18 = _numardillas-1;
// The loop starts at 1 because squirrel 0 already holds the loaded image.
for (_i = (int) (1); (step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18); _i += step18) {
mostCurrent._imaardilla[_i]._copy(mostCurrent._imaardilla[(int) (0)]);
_posy = (float) (anywheresoftware.b4a.keywords.Common.Rnd((int) (_lugartitulosardillas+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (_vheight-mostCurrent._imaardilla[(int) (0)]._height/(double)2)));
_posx = (float) (anywheresoftware.b4a.keywords.Common.Rnd((int) (mostCurrent._imaardilla[(int) (0)]._width/(double)2),(int) (_vwidth-mostCurrent._imaardilla[(int) (0)]._width/(double)2)));
mostCurrent._imaardilla[_i]._setposition(_posx,_posy);
mostCurrent._imaardilla[_i]._setframes((int) (9),(int) (1));
_ancho = (float) (anywheresoftware.b4a.keywords.Common.Rnd((int) (80),(int) (196)));
mostCurrent._imaardilla[_i]._setsize(_ancho,(float) (_ancho*0.68));
 }
};
return "";
}
/**
 * Creates the two timers and zeroes the score; afterwards the timers are only initialized and
 * toggled elsewhere.
 */
public static String  _process_globals() throws Exception{
_tmrjuego = new Timer();
_tmrsegundos = new Timer();
_puntos = (int) (0);
return "";
}
/**
 * Every 10 ms: requests a frame, shows the score padded to three digits (7 shows as P:007), checks
 * whether the level is finished and refreshes the seconds label.
 */
public static String  _tmrjuego_tick() throws Exception{
mostCurrent._glsv.RequestRender();
mostCurrent._label.setText((Object)("P:"+anywheresoftware.b4a.keywords.Common.NumberFormat(_puntos,(int) (3),(int) (0))));
// All squirrels of the level caught: next level with more squirrels and a bit more time
if (_numardillas2>=_numardillas) { 
// Squirrel counts starting from 6: floor(6 × 1.2) = 7, then 8, 9, 10, 12, 14, 16.
_numnivel = (int) (_numnivel+1);
if (mostCurrent._modvariables._sonido==1) { 
mostCurrent._mpnivel.Play(_intnivel,(float) (1),(float) (1),(int) (0),(int) (0),(float) (1));};
if (mostCurrent._modvariables._vibras==1) { 
mostCurrent._vibra.Vibrate(processBA,(long) (80));};
mostCurrent._lblnivel.setText((Object)("N:"+anywheresoftware.b4a.keywords.Common.NumberFormat(_numnivel,(int) (2),(int) (0))));
// The caught counter is cleared before the new squirrels are created.
_numardillas2 = (int) (0);
_ardillasrestantes = (int) (anywheresoftware.b4a.keywords.Common.Floor(_numardillas*1.2));
// The clock is reset, not extended. Starting from 5, each floor gives 5 until the seventh level
// change, when 5 × 1.03^7 ≈ 6.15 gives 6.
_segundos = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Floor(_segundosant*1.03));
_segundosant = (float) (_segundosant*1.03);
// This call also sets _numardillas to the new count. _ardillasrestantes above was computed from
// the old count before that happened.
_creaardillas((int) (anywheresoftware.b4a.keywords.Common.Floor(_numardillas*1.2)));
 };
// NumberFormat pads to two digits, so 5 shows as S:05.
mostCurrent._lblsegundos.setText((Object)("S:"+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_segundos),(int) (2),(int) (0))));
return "";
}
/**
 * Each second lowers the clock by one, and the tick that finds it at 0 or below ends the game.
 * Starting from 5, the fifth tick reaches 0 and the sixth opens the losing screen.
 */
public static String  _tmrsegundos_tick() throws Exception{
if (Double.parseDouble(_segundos)<=0) { 
// _perdimos is set before leaving, so the pause that follows closes the activity instead of
// showing the start panel.
_perdimos = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._loose.getObject()));
// The score is handed to the losing activity through its _looseptos field.
mostCurrent._loose._looseptos = _puntos;
mostCurrent._activity.Finish();
 }else {
_segundos = BA.NumberToString(Double.parseDouble(_segundos)-1);
 };
return "";
}
}
