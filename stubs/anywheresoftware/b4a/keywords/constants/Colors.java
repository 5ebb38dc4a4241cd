// Stand-in for the B4A runtime: colour constants and builders (Android's colour values).
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

/**
 * Unlike the runtime's Colors, this stub lacks Red, Blue and Cyan.
 */
public class Colors {
	public static final int Black = Color.BLACK;
	public static final int White = Color.WHITE;
	public static final int Gray = Color.GRAY;
	public static final int DarkGray = Color.DKGRAY;
	public static final int Yellow = Color.YELLOW;
	public static final int Green = Color.GREEN;
	public static final int Transparent = Color.TRANSPARENT;

	public static int ARGB(int alpha, int red, int green, int blue) {
		return Color.argb(alpha, red, green, blue);
	}

	public static int RGB(int red, int green, int blue) {
		return Color.rgb(red, green, blue);
	}
}
