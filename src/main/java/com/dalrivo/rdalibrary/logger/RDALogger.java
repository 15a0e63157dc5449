package com.dalrivo.rdalibrary.logger;

import android.util.Log;

public class RDALogger {

    public static void info(String message) {
        Log.i("RDALogger", message);
    }
}
