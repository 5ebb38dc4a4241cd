// Stand-in for the B4A runtime's keywords, written for this app from its callers. The modules call
// them through a __c field that stays null, so every member is static.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Random;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final Colors Colors = null;
	public static final Gravity Gravity = null;
	public static final KeyCodes KeyCodes = null;
	public static final DialogResponse DialogResponse = null;
	public static final Bit Bit = null;
	public static final File File = null;
	public static final TypefaceWrapper Typeface = null;
	private static final Random random = new Random();

	public static void Log(String message) {
		android.util.Log.i("B4A", message);
	}

	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (percentage / 100 * ba.vg.getWidth());
	}

	public static int PerYToCurrent(float percentage, BA ba) {
		return (int) (percentage / 100 * ba.vg.getHeight());
	}

	public static int DipToCurrent(int length) {
		return (int) (length * BALayout.getDeviceScale());
	}

	/** A random integer from min to max, max excluded. */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static double Floor(double value) {
		return Math.floor(value);
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		java.text.NumberFormat format = java.text.NumberFormat.getInstance(BA.cul);
		format.setMinimumIntegerDigits(minimumIntegers);
		format.setMaximumFractionDigits(maximumFractions);
		return format.format(number);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
		CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
		bitmap.Initialize(dir, fileName);
		return bitmap;
	}

	/** Starts the activity whose class a module's getObject() gives. */
	public static void StartActivity(BA ba, Object activity) {
		// Only a Class works in this stub: a module name string or an Intent, both of which B4A's
		// StartActivity also takes, fails the cast.
		ba.context.startActivity(new Intent(ba.context, (Class<?>) activity));
	}

	/** The module is a class, a class instance, or a module name such as "Juego". */
	private static Method findSub(Object module, String sub) throws ClassNotFoundException {
		Class<?> cls = module instanceof Class ? (Class<?>) module : module instanceof String
				? Class.forName(BA.applicationContext.getPackageName() + "." + ((String) module).toLowerCase(BA.cul)) : module.getClass();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().equals("_" + sub.toLowerCase(BA.cul)))
				return m;
		}
		return null;
	}

	public static boolean SubExists(BA ba, Object module, String sub) throws Exception {
		return findSub(module, sub) != null;
	}

	/** Calls the sub of the module; a sub that the module lacks is skipped. */
	public static Object CallSub(BA ba, Object module, String sub) throws Exception {
		return callSub(module, sub);
	}

	public static Object CallSub2(BA ba, Object module, String sub, Object argument) throws Exception {
		return callSub(module, sub, argument);
	}

	private static Object callSub(Object module, String sub, Object... arguments) throws Exception {
		// The sub runs here even when its module is a paused activity, whereas B4A's CallSub then
		// skips it and returns an empty string.
		Method m = findSub(module, sub);
		if (m == null)
			return "";
		try {
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : module, arguments);
		} catch (InvocationTargetException e) {
			throw (Exception) e.getCause();
		}
	}

	public static Object Sender(BA ba) {
		return ba.sharedProcessBA.sender;
	}

	/**
	 * The main thread handles the messages that are already due, such as a waiting click. Behind a
	 * layout barrier it first waits for the frame that lifts it.
	 */
	public static void DoEvents() {
		try {
			MessageQueue queue = Looper.myQueue();
			Field head = MessageQueue.class.getDeclaredField("mMessages");
			Method next = MessageQueue.class.getDeclaredMethod("next");
			head.setAccessible(true);
			next.setAccessible(true);
			for (Message m = (Message) head.get(queue); m != null && (m.getTarget() == null || m.getWhen() <= SystemClock.uptimeMillis()); m = (Message) head.get(queue)) {
				Message due = (Message) next.invoke(queue);
				due.getTarget().dispatchMessage(due);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		// This stub shows the dialog and returns at once, unlike B4A's Msgbox, which is modal and
		// returns only after the box is closed.
		AlertDialog dialog = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
		anywheresoftware.b4a.Msgbox.visible = new WeakReference<android.app.Dialog>(dialog);
	}

	public static Exception LastException(BA ba) {
		return ba.sharedProcessBA.lastException;
	}
}
