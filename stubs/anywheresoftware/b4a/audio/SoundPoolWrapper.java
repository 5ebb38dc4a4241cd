// Stand-in for the B4A audio library's SoundPool: hands on to Android's SoundPool.
package anywheresoftware.b4a.audio;

import android.media.SoundPool;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class SoundPoolWrapper extends AbsObjectWrapper<SoundPool> {
	public void Initialize(int maxStreams) {
		setObject(new SoundPool.Builder().setMaxStreams(maxStreams).build());
	}

	/** Returns the sound's id. SoundPool loads a file by its path, so an asset is copied out first. */
	public int Load(String dir, String fileName) throws IOException {
		java.io.File file = new java.io.File(dir, fileName);
		if (dir.equals(File.getDirAssets())) {
			file = new java.io.File(BA.applicationContext.getCacheDir(), fileName.replace('/', '_'));
			try (InputStream in = File.OpenInput(dir, fileName)) {
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		return getObject().load(file.getPath(), 1);
	}

	public int Play(int soundId, float leftVolume, float rightVolume, int priority, int loop, float rate) {
		return getObject().play(soundId, leftVolume, rightVolume, priority, loop, rate);
	}
}
