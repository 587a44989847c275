/*
 * Stand-in for the Parse Android SDK's copy of httpmime (com.parse.entity.mime.content.FileBody):
 * the Parse SDK cannot be had here. It is httpmime 4.5.14's FileBody.
 */
package com.parse.entity.mime.content;

import java.io.File;

@SuppressWarnings("deprecation")
public class FileBody extends org.apache.http.entity.mime.content.FileBody {

    public FileBody(File file, String mimeType) {
        super(file, mimeType);
    }
}
