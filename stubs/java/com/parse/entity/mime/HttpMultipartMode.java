/*
 * Stand-in for the Parse Android SDK's copy of httpmime (com.parse.entity.mime.HttpMultipartMode):
 * the Parse SDK cannot be had here. Each mode hands on to httpmime 4.5.14's mode.
 */
package com.parse.entity.mime;

public enum HttpMultipartMode {

    BROWSER_COMPATIBLE(org.apache.http.entity.mime.HttpMultipartMode.BROWSER_COMPATIBLE);

    final org.apache.http.entity.mime.HttpMultipartMode mode;

    HttpMultipartMode(org.apache.http.entity.mime.HttpMultipartMode mode) {
        this.mode = mode;
    }
}
