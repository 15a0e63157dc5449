/*
 * Logs the Parse error code and message, then reports the exception to the listener's onFail on
 * the calling thread.
 */
package com.raldato.allaboutus.helpers;

import com.dalrivo.rdalibrary.logger.*;
import com.parse.*;
import com.raldato.allaboutus.models.*;

public class ParseExceptionHelper {

	public static void handleParseException(ParseException e, AllAboutUsRequestListener<?> requestListener) {
		RDALogger.info("Parse error " + e.getCode() + ": " + e.getMessage());
		requestListener.onFail(e);
	}
}
