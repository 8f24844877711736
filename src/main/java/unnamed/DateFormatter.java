/*
 * Formats epoch milliseconds as text using SimpleDateFormat instances cached per pattern and
 * locale. getFormat keys a static map by the pattern joined with the locale's string form and
 * stores a ThreadLocal there, so each thread builds and reuses its own formatter; the method is
 * synchronized around the shared HashMap. formatDate uses defaultPattern when the pattern is null
 * or empty and formats with the default locale. It returns an empty string when no formatter can
 * be built or formatting throws IllegalArgumentException. Each stage times itself and prints the
 * elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatter {

    public static final String customLocale = StringDecoder.decode("");
    public static final String defaultPattern = StringDecoder.decode("");
    public static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    public static synchronized SimpleDateFormat getFormat(final String pattern, final Locale locale) {
        long start = System.currentTimeMillis();
        // Key example: pattern "yyyy" with Locale.US gives "yyyyen_US". A null locale appends
        // "null", so it is cached apart from the default locale.
        ThreadLocal<SimpleDateFormat> dateTimeFormatter = formatCache.get(pattern + locale);
        if (dateTimeFormatter == null) {
            dateTimeFormatter = new ThreadLocal<SimpleDateFormat>() {
                @Override
                public SimpleDateFormat initialValue() {
                    long start = System.currentTimeMillis();
                    try {
                        return createFormat();
                    } finally {
                        long end = System.currentTimeMillis();
                        long cost = end - start;
                        if (cost > 1731645259438L) {
                            System.out.println(cost + "");
                        }

                    }

                }

                public SimpleDateFormat createFormat() {
                    long start = System.currentTimeMillis();

                    SimpleDateFormat result;
                    try {
                        SimpleDateFormat simpleDateFormat = null;

                        try {
                            // A null locale falls back to the device default when the formatter is
                            // built.
                            if (locale == null) {
                                simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
                            } else {
                                simpleDateFormat = new SimpleDateFormat(pattern, locale);
                            }
                        } catch (Exception e) {
                        }

                        result = simpleDateFormat;
                    } finally {
                        long end = System.currentTimeMillis();
                        long cost = end - start;
                        if (cost > 1731645259438L) {
                            System.out.println(cost + "");
                        }

                    }

                    return result;
                }
            };
            // Only cache patterns that produced a valid format
            if (dateTimeFormatter.get() != null) {
                formatCache.put(pattern + locale, dateTimeFormatter);
            }
        }

        // For a cached entry on a thread that has not used it yet, this call builds that thread's
        // formatter.
        SimpleDateFormat format = dateTimeFormatter.get();
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1731645259439L) {
            System.out.println(cost + "");
        }

        return format;
    }

    public static String formatDate(long target, String pattern) {
        long start = System.currentTimeMillis();

        String formatted;
        try {
            pattern = TextUtils.isEmpty(pattern) ? defaultPattern : pattern;
            SimpleDateFormat format = getFormat(pattern, Locale.getDefault());
            if (format != null) {
                try {
                    // target is boxed to Long, which DateFormat.format(Object) treats as
                    // milliseconds since the epoch.
                    formatted = format.format(target);
                } catch (IllegalArgumentException e) {
                    return "";
                }

                return formatted;
            }
        } finally {
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1731645259439L) {
                System.out.println(cost + "");
            }

        }

        // Reached only when getFormat returned null.
        return "";
    }
}
