/*
 * Stand-in for the Parse Android SDK's copy of httpmime (com.parse.entity.mime.content.StringBody):
 * the Parse SDK cannot be had here. It is httpmime 4.5.14's StringBody.
 */
package com.parse.entity.mime.content;

import java.io.UnsupportedEncodingException;

@SuppressWarnings("deprecation")
public class StringBody extends org.apache.http.entity.mime.content.StringBody {

    public StringBody(String text) throws UnsupportedEncodingException {
        super(text);
    }
}
