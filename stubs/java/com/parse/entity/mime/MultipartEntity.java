/*
 * Stand-in for the Parse Android SDK's copy of httpmime (com.parse.entity.mime.MultipartEntity):
 * the Parse SDK cannot be had here. It is httpmime 4.5.14's MultipartEntity.
 */
package com.parse.entity.mime;

@SuppressWarnings("deprecation")
public class MultipartEntity extends org.apache.http.entity.mime.MultipartEntity {

    public MultipartEntity(HttpMultipartMode mode) {
        super(mode.mode);
    }
}
