package com.dalrivo.rdalibrary.helpers;

import java.util.Locale;

public class RDADeviceHelpers {

    /**
     * The device's language code in upper case, such as "TR" or "EN".
     */
    public static String getDeviceLanguage() {
        return Locale.getDefault().getLanguage().toUpperCase(Locale.ENGLISH);
    }
}
