/*
 * Defines the Parse records that hold a love word and its owner, plus two static asynchronous
 * queries over them. Both queries pick the Turkish or English table by the same device-language
 * test, so the count and the fetched list always come from the same table. Each query reports
 * through an AllAboutUsRequestListener: onSuccess on a clean result, or ParseExceptionHelper when
 * the SDK returns an error.
 */
package com.raldato.allaboutus.models.parse;

import com.raldato.allaboutus.helpers.ParseExceptionHelper;
import com.raldato.allaboutus.models.AllAboutUsRequestListener;
import com.parse.CountCallback;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.dalrivo.rdalibrary.helpers.RDADeviceHelpers;

import java.util.ArrayList;
import java.util.List;

public abstract class LoveWord extends ParseObject {

    public String getWord() {
        return this.getString("Word");
    }

    public String getOwner() {
        return this.getString("Owner");
    }

    public static void getItemSize(final AllAboutUsRequestListener<Integer> requestListener) {
        ParseQuery<LoveWord> query;

        // The comparison is case-sensitive: only an exact "TR" selects the Turkish table, and
        // every other language value falls back to English.
        if(RDADeviceHelpers.getDeviceLanguage().equals("TR")){
            query = ParseQuery.getQuery(LoveWordTR.TABLE_NAME);
        } else {
            query = ParseQuery.getQuery(LoveWordEN.TABLE_NAME);
        }
        // The callback runs after the count finishes, so the listener gets either the count or the
        // handled error, never both.
        query.countInBackground(new CountCallback() {
            @Override
            public void done(int i, ParseException e) {
                if (e == null) {
                    requestListener.onSuccess(i);
                } else {
                    ParseExceptionHelper.handleParseException(e, requestListener);
                }
            }
        });
    }

    public static void getAll(int loadSize ,final AllAboutUsRequestListener<ArrayList<LoveWord>> requestListener) {

        ParseQuery<LoveWord> query;

        if(RDADeviceHelpers.getDeviceLanguage().equals("TR")){
            query = ParseQuery.getQuery(LoveWordTR.TABLE_NAME);
        } else {
            query = ParseQuery.getQuery(LoveWordEN.TABLE_NAME);
        }

        // Caps how many rows one fetch returns, so callers page by passing the size they want
        // loaded.
        query.setLimit(loadSize);

        query.findInBackground(new FindCallback<LoveWord>() {
            public void done(List<LoveWord> list, ParseException e) {
                if (e == null) {
                    // The cast succeeds only when the list handed back is an ArrayList instance.
                    requestListener.onSuccess((ArrayList<LoveWord>) list);
                } else {
                    ParseExceptionHelper.handleParseException(e, requestListener);
                }
            }
        });
    }
}
