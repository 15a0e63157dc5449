package com.raldato.allaboutus.helpers;

import com.dalrivo.rdalibrary.logger.RDALogger;
import com.parse.ParseException;
import com.raldato.allaboutus.models.AllAboutUsRequestListener;

public class ParseExceptionHelper {

    public static void handleParseException(ParseException e, AllAboutUsRequestListener<?> requestListener) {
        RDALogger.info("Parse error " + e.getCode() + ": " + e.getMessage());
        requestListener.onFail(e);
    }
}
