/*
 * Wraps trimmed content-type text. parseOrNull rejects null, and rejects text whose first slash is
 * missing or at the start; charset scans the parts split at each semicolon.
 */
package com.zx.net;

import java.nio.charset.Charset;

/** A content type such as {@code text/plain; charset=utf-8}. */
public final class MediaType {
    public final String value;

    MediaType(String value) {
        this.value = value;
    }

    /** The type, or null for a blank or malformed one. */
    public static MediaType parseOrNull(String value) {
        if (value == null || value.trim().indexOf('/') <= 0) {
            return null;
        }
        return new MediaType(value.trim());
    }

    public Charset charset() {
        for (String part : value.split(";")) {
            String parameter = part.trim();
            // Matches case-insensitively: 'text/html; Charset="UTF-8"' yields UTF-8 once the
            // quotes are removed, and an unknown or illegal name returns null.
            if (parameter.regionMatches(true, 0, "charset=", 0, 8)) {
                try {
                    return Charset.forName(parameter.substring(8).replace("\"", ""));
                } catch (RuntimeException e) {
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return value;
    }
}
