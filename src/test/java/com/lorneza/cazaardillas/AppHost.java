/*
 * Base class that gives each Robolectric test a fresh app process by resetting the activities'
 * static state. It drives the app as a user would: starting the menu, following the intents that
 * activities send, clicking wrappers and touching the screen. Each start or step idles the main
 * looper so that posted work runs before the test looks. data.ini in the files folder is the
 * config the app reads, so tests can write it before a start.
 */
package com.lorneza.cazaardillas;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's side of the tests: a new process for each test, the media it plays, and the app's start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
	@Before
	public void newProcess() throws Exception {
		// Static fields outlive a test within one JVM, as in one long Android process.
		main.isFirst = juego.isFirst = loose.isFirst = true;
		main.mostCurrent = null;
		juego.mostCurrent = null;
		loose.mostCurrent = null;
		main.previousOne = juego.previousOne = null;
		Msgbox.visible = null;
		// processGlobalsRun is private, so reflection sets it back to false and main's process
		// globals run again in this test.
		Field run = main.class.getDeclaredField("processGlobalsRun");
		run.setAccessible(true);
		run.set(null, false);
		// Every media source reports a 2000 ms duration and no preparation delay, so players can
		// be prepared without real files.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
	}

	static void idle(long milliseconds) {
		ShadowLooper.idleMainLooper(milliseconds, MILLISECONDS);
	}

	static main startMenu() {
		Robolectric.buildActivity(main.class).setup();
		// 50 ms of main-looper time lets work posted during setup, such as the 5 ms layout polls,
		// run before mostCurrent is read.
		idle(50);
		return main.mostCurrent;
	}

	static ActivityController<juego> startGame() {
		main menu = startMenu();
		click(menu._btnempezar);
		return next(menu, juego.class);
	}

	/** Starts the activity that the given one asked for, as Android would. */
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails the test when the activity asked for a different class.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		ActivityController<T> started = Robolectric.buildActivity(type, intent).setup();
		idle(50);
		return started;
	}

	static void click(ViewWrapper<?> view) {
		view.getObject().performClick();
	}

	/** A touch down at x, y of the activity's content. */
	static void touch(Activity activity, float x, float y) {
		int[] at = new int[2];
		// Shifts x, y by the content view's place in the window, so callers give coordinates
		// relative to the content.
		activity.findViewById(android.R.id.content).getLocationInWindow(at);
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x + at[0], y + at[1], 0));
	}

	static File config() {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "data.ini");
	}

	static void saveConfig(String text) throws Exception {
		Files.write(config().toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	static String readConfig() throws Exception {
		return new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8);
	}
}
