package com.raldato.allaboutus.models.parse;

import com.parse.ParseClassName;

/**
 * English love word stored in Parse.
 */
@ParseClassName(LoveWordEN.TABLE_NAME)
public class LoveWordEN extends LoveWord {

    /**
     * Must equal the Parse class name; the annotation and the LoveWord queries both use it.
     */
    static final String TABLE_NAME= "LoveWordEN";

    public LoveWordEN() {
        super();
    }

}
