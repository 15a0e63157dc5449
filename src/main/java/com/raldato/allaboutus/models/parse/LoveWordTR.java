package com.raldato.allaboutus.models.parse;

import com.parse.ParseClassName;

/**
 * Turkish love word stored in Parse.
 */
@ParseClassName(LoveWordTR.TABLE_NAME)
public class LoveWordTR extends LoveWord {

    /**
     * Must equal the Parse class name; the annotation and the LoveWord queries both use it.
     */
    static final String TABLE_NAME = "LoveWordTR";

    public LoveWordTR() {
        super();
    }

}
