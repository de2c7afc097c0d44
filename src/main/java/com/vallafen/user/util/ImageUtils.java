package com.vallafen.user.util;

import java.util.regex.Pattern;

public class ImageUtils {

    private static final Pattern IMAGE = Pattern.compile("(?i).*\\.(jpg|jpeg|png|gif|bmp|webp)\"?\\s*]?\\s*$");

    /**
     * True when the text is a picture path or URL, or a JSON array of them, judged by the last
     * file extension.
     */
    public static boolean isImage(String path) {
        return path != null && IMAGE.matcher(path.trim()).matches();
    }
}
