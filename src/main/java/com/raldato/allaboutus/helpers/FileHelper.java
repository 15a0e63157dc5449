package com.raldato.allaboutus.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Keeps the background picture that the user picked in the app's own files.
 */
public class FileHelper {

    private final File backgroundImageFile;

    private FileHelper(Context context) {
        backgroundImageFile = new File(context.getFilesDir(), "background_image");
    }

    public static FileHelper getInstance(Context context) {
        return new FileHelper(context);
    }

    public Bitmap getBackgroundImage() {
        return backgroundImageFile.exists() ? BitmapFactory.decodeFile(backgroundImageFile.getPath()) : null;
    }

    public void saveBackgroundImage(InputStream inputStream) throws IOException {
        try (InputStream in = inputStream) {
            Files.copy(in, backgroundImageFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
