/*
 * Stores one background image as a fixed file in the app's private files directory; each
 * getInstance call makes a new helper pointing at that same file.
 */
package com.raldato.allaboutus.helpers;

import android.content.*;
import android.graphics.*;

import java.io.*;
import java.nio.file.*;

public class FileHelper {

	private final File backgroundImageFile;

	private FileHelper(Context context) {
		backgroundImageFile = new File(context.getFilesDir(), "background_image");
	}

	public static FileHelper getInstance(Context context) {
		return new FileHelper(context);
	}

	public Bitmap getBackgroundImage() {
		// Null when no image has been saved; decodeFile also returns null for undecodable content.
		return backgroundImageFile.exists() ? BitmapFactory.decodeFile(backgroundImageFile.getPath()) : null;
	}

	public void saveBackgroundImage(InputStream inputStream) throws IOException {
		// try-with-resources closes the caller's stream even when the copy fails; REPLACE_EXISTING
		// overwrites the previous image.
		try (InputStream in = inputStream) {
			Files.copy(in, backgroundImageFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
