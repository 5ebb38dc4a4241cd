/*
 * Boots the app as a JUnit test: it looks up the launch intent, builds the activity that intent
 * names through Robolectric's full lifecycle, runs the main looper briefly, then draws the decor
 * view into a bitmap and saves it.
 */
package com.lorneza.cazaardillas;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app in its host, Robolectric: the manifest's launcher activity, after its first
 * layout, then writes the screen to target/screen.png. Run: mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	@Test
	public void start() throws Exception {
		// The host's media: Robolectric's MediaPlayer plays any data source for two seconds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		Context context = RuntimeEnvironment.getApplication();
		// Gives null if the manifest declares no launcher activity, and then getComponent below
		// throws.
		Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// setup() runs create, start, post-create, resume and visible, so the window is laid out
		// before the shot is taken.
		Activity activity = Robolectric.buildActivity(Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class), start).setup().get();
		// Runs the main-looper work that falls due in the next 100 ms, so work posted at start-up
		// shows in the picture.
		ShadowLooper.idleMainLooper(100, MILLISECONDS);
		View screen = activity.getWindow().getDecorView();
		// createBitmap throws if the first layout left the decor view with a zero width or height.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
