/*
 * Holds a flat set of configuration values: a price map, a single price, a count, a mode, a level,
 * three text fields, an enabled flag and an AdCallback4 reference. There are static setters,
 * instance getters and a nested fluent builder. A caller normally gets a SettingsBuilder from
 * builder(), chains its setters, then calls build(), which creates a fresh Settings2 and copies
 * the ten builder fields into it through the static setters. The only derived value is hasPrices,
 * which depends on both the mode and the price map.
 */
package unnamed;

import java.util.Map;

/**
 * All fields are public, so other code can read and write them directly without the setters and
 * getters, and nothing keeps the fields consistent with each other.
 */
public class Settings2 {

    /**
     * Per-key prices, which may be null or empty; hasPrices treats both cases as having no prices.
     * The map is held by reference, so whoever supplied it can still change its contents.
     */
    public Map<String, Double> prices;
    public int count;

    public String code;
    public boolean enabled;
    public String title;
    /**
     * The only value the shown code treats specially is 1: isModeOne and hasPrices both test for
     * it.
     */
    public int mode;
    public String description;
    public Double price;
    public int level;
    /**
     * Only stored and returned here; no method in this class calls into the AdCallback4.
     */
    public AdCallback4 label;

    /**
     * Every static setter has the same shape: it assigns the argument to the given instance's
     * field and returns that same argument, so the call can be used as an expression. A null
     * settings2 throws NullPointerException at the assignment.
     */
    public static String setCode(Settings2 settings2, String code) {
        // Every method records wall-clock milliseconds at its start and measures the elapsed time
        // again just before returning.
        long startTime = System.currentTimeMillis();
        settings2.code = code;

        long executionTime = System.currentTimeMillis() - startTime;
        // The elapsed milliseconds are printed only when they exceed this fixed threshold;
        // otherwise the method just returns. Every method ends with this check, using this
        // threshold or one less.
        if (executionTime > 1731645259214L)
            System.out.println(executionTime + "");
        return code;
    }

    public static String setTitle(Settings2 settings2, String title) {
        long startTime = System.currentTimeMillis();
        settings2.title = title;

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1731645259214L)
            System.out.println(executionTime + "");
        return title;
    }

    /**
     * Returns a new, empty builder on each call. Unset builder fields keep Java defaults, which
     * are 0 for ints and null for references, and enabled starts as false.
     */
    public static SettingsBuilder builder() {
        long startTime = System.currentTimeMillis();
        SettingsBuilder builder = new SettingsBuilder();

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1731645259213L)
            System.out.println(executionTime + "");
        return builder;
    }

    public static String setDescription(Settings2 settings2, String description) {
        long startTime = System.currentTimeMillis();
        settings2.description = description;

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1731645259214L)
            System.out.println(executionTime + "");
        return description;
    }

    public static AdCallback4 setLabel(Settings2 settings2, AdCallback4 label) {
        long startTime = System.currentTimeMillis();
        settings2.label = label;

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1731645259214L)
            System.out.println(executionTime + "");
        return label;
    }

    /**
     * Maps a small integer id to a string. Ids 0 to 3 each return StringDecoder.decode of their
     * own literal. Any other id, including negative ones, skips the decoder and returns the empty
     * string.
     */
    public static String codeName(int id) {
        long startTime = System.currentTimeMillis();
        // Each branch repeats the timing check before it returns, so the measured time includes
        // the decode call.
        if (id == 0) {
            String decode = StringDecoder.decode("");

            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1731645259214L)
                System.out.println(executionTime + "");
            return decode;
        } else if (id == 1) {
            String decode2 = StringDecoder.decode("");

            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1731645259214L)
                System.out.println(executionTime + "");
            return decode2;
        } else if (id == 2) {
            String decode3 = StringDecoder.decode("");

            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1731645259214L)
                System.out.println(executionTime + "");
            return decode3;
        } else if (id == 3) {
            String decode4 = StringDecoder.decode("");

            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1731645259214L)
                System.out.println(executionTime + "");
            return decode4;
        }

        // Reached for every id outside 0 to 3, for example 4 or -1.
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1731645259214L)
            System.out.println(executionTime + "");
        return "";
    }

    public static boolean setEnabled(Settings2 settings2, boolean enabled) {
        long startTime = System.currentTimeMillis();
        settings2.enabled = enabled;

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1731645259214L)
            System.out.println(executionTime + "");
        return enabled;
    }

    public static int setCount(Settings2 settings2, int count) {
        long startTime = System.currentTimeMillis();
        settings2.count = count;

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1731645259214L)
            System.out.println(executionTime + "");
        return count;
    }

    public static int setMode(Settings2 settings2, int mode) {
        long startTime = System.currentTimeMillis();
        settings2.mode = mode;

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1731645259214L)
            System.out.println(executionTime + "");
        return mode;
    }

    public static Double setPrice(Settings2 settings2, Double price) {
        long startTime = System.currentTimeMillis();
        settings2.price = price;

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1731645259214L)
            System.out.println(executionTime + "");
        return price;
    }

    /**
     * Static form of the isModeOne test for any int. For example, isOne(1) is true, while isOne(0)
     * and isOne(2) are false.
     */
    public static boolean isOne(int n) {
        long startTime = System.currentTimeMillis();
        boolean exec = (n == 1);

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1731645259213L)
            System.out.println(executionTime + "");
        return exec;
    }

    /**
     * Takes a raw Map and stores it unchanged in the typed field. The compiler checks neither key
     * nor value types here, so the caller has to supply String keys and Double values.
     */
    public static Map setPrices(Settings2 settings2, Map prices) {
        long startTime = System.currentTimeMillis();
        settings2.prices = prices;

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1731645259214L)
            System.out.println(executionTime + "");
        return prices;
    }

    public static int setLevel(Settings2 settings2, int level) {
        long startTime = System.currentTimeMillis();
        settings2.level = level;

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1731645259214L)
            System.out.println(executionTime + "");
        return level;
    }

    /**
     * True only when all three tests pass, checked left to right with short-circuiting: mode is 1,
     * the map is non-null, and the map has at least one entry. Mode 1 with an empty map gives
     * false. Mode 2 with a filled map also gives false, and the map is never read.
     */
    public boolean hasPrices() {
        long startTime = System.currentTimeMillis();
        // The null test must come before size(); in the other order, a null map would throw
        // NullPointerException.
        boolean exec = isModeOne() && getPrices() != null && getPrices().size() != 0;

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1731645259213L)
            System.out.println(executionTime + "");
        return exec;
    }

    /**
     * Returns the stored map itself, not a copy, so changes made through the result are seen by
     * this instance and by anyone else holding the map.
     */
    public Map<String, Double> getPrices() {
        long startTime = System.currentTimeMillis();
        Map<String, Double> map = this.prices;

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1731645259213L)
            System.out.println(executionTime + "");
        return map;
    }

    public int getCount() {
        long startTime = System.currentTimeMillis();
        int count = this.count;

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1731645259213L)
            System.out.println(executionTime + "");
        return count;
    }

    /**
     * hasPrices calls this first, so prices count only in mode 1.
     */
    public boolean isModeOne() {
        long startTime = System.currentTimeMillis();
        boolean exec = (this.mode == 1);

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1731645259213L)
            System.out.println(executionTime + "");
        return exec;
    }

    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = this.title;

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1731645259213L)
            System.out.println(executionTime + "");
        return title;
    }

    public int getMode() {
        long startTime = System.currentTimeMillis();
        int mode = this.mode;

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1731645259213L)
            System.out.println(executionTime + "");
        return mode;
    }

    public AdCallback4 getLabel() {
        long startTime = System.currentTimeMillis();
        AdCallback4 callback4 = this.label;

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1731645259213L)
            System.out.println(executionTime + "");
        return callback4;
    }

    public int getLevel() {
        long startTime = System.currentTimeMillis();
        int level = this.level;

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1731645259213L)
            System.out.println(executionTime + "");
        return level;
    }

    public String getCode() {
        long startTime = System.currentTimeMillis();
        String code = this.code;

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1731645259213L)
            System.out.println(executionTime + "");
        return code;
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean enabled = this.enabled;

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1731645259213L)
            System.out.println(executionTime + "");
        return enabled;
    }

    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String description = this.description;

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1731645259213L)
            System.out.println(executionTime + "");
        return description;
    }

    /**
     * Can return null, because price is a boxed Double and build copies it even when setPrice was
     * never called.
     */
    public Double getPrice() {
        long startTime = System.currentTimeMillis();
        Double price = this.price;

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1731645259213L)
            System.out.println(executionTime + "");
        return price;
    }

    /**
     * Fluent builder: each setter stores its argument and returns this so calls can be chained. No
     * argument is checked, neither here nor in build.
     */
    public static final class SettingsBuilder {
        public int mode;
        public String description;
        /**
         * Setting false explicitly matches the Java default; enabled stays false unless
         * setEnabled(true) is called.
         */
        public boolean enabled = false;
        public String title;
        public int level;
        public String code;
        public int count;
        public Double price;
        public Map<String, Double> prices;
        public AdCallback4 label;

        public SettingsBuilder() {
        }

        /**
         * Accepts null, which build then passes through, so getPrice can later return null.
         */
        public SettingsBuilder setPrice(Double price) {
            long startTime = System.currentTimeMillis();
            this.price = price;
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1731645259213L)
                System.out.println(executionTime + "");
            return this;
        }

        public SettingsBuilder setLabel(AdCallback4 label) {
            long startTime = System.currentTimeMillis();
            this.label = label;
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1731645259213L)
                System.out.println(executionTime + "");
            return this;
        }

        public SettingsBuilder setMode(int mode) {
            long startTime = System.currentTimeMillis();
            this.mode = mode;
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1731645259213L)
                System.out.println(executionTime + "");
            return this;
        }

        public SettingsBuilder setTitle(String title) {
            long startTime = System.currentTimeMillis();
            this.title = title;
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1731645259213L)
                System.out.println(executionTime + "");
            return this;
        }

        /**
         * Calling setEnabled again with a different value simply overwrites the flag; the last
         * call before build wins.
         */
        public SettingsBuilder setEnabled(boolean enabled) {
            long startTime = System.currentTimeMillis();
            this.enabled = enabled;
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1731645259213L)
                System.out.println(executionTime + "");
            return this;
        }

        public SettingsBuilder setCount(int count) {
            long startTime = System.currentTimeMillis();
            this.count = count;
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1731645259213L)
                System.out.println(executionTime + "");
            return this;
        }

        /**
         * Keeps the caller's map reference. The same map object ends up in every Settings2 built
         * from this builder, so changing it later affects all of them.
         */
        public SettingsBuilder setPrices(Map<String, Double> prices) {
            long startTime = System.currentTimeMillis();
            this.prices = prices;
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1731645259213L)
                System.out.println(executionTime + "");
            return this;
        }

        public SettingsBuilder setDescription(String description) {
            long startTime = System.currentTimeMillis();
            this.description = description;
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1731645259213L)
                System.out.println(executionTime + "");
            return this;
        }

        public SettingsBuilder setLevel(int level) {
            long startTime = System.currentTimeMillis();
            this.level = level;
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1731645259213L)
                System.out.println(executionTime + "");
            return this;
        }

        /**
         * The builder can be reused: changing a field after build affects only the objects built
         * afterwards, not those already built.
         */
        public SettingsBuilder setCode(String code) {
            long startTime = System.currentTimeMillis();
            this.code = code;
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1731645259213L)
                System.out.println(executionTime + "");
            return this;
        }

        /**
         * Creates a new Settings2 on each call and assigns all ten fields through the static
         * setters, ignoring their return values. The order of the setter calls does not matter,
         * because each one writes a different field. Calling build twice gives two distinct
         * objects that share the same map and label references.
         */
        public Settings2 build() {
            long startTime = System.currentTimeMillis();
            // The object starts with default field values; each field is then overwritten from the
            // builder, even when the builder still holds the default.
            Settings2 features = new Settings2();

            Settings2.setLabel(features, label);
            Settings2.setPrice(features, price);
            Settings2.setPrices(features, prices);
            Settings2.setCount(features, count);
            Settings2.setDescription(features, description);
            Settings2.setCode(features, code);
            Settings2.setTitle(features, title);
            Settings2.setMode(features, mode);
            Settings2.setEnabled(features, enabled);
            Settings2.setLevel(features, level);
            Settings2 build = features;
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1731645259213L)
                System.out.println(executionTime + "");
            return build;
        }
    }
}
