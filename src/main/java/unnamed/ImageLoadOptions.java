/*
 * Collects image request settings in a mutable builder and copies them into an options object.
 * Apart from fallbackId, which also has a chained setter, the builder's fields are public and are
 * assigned directly. build passes the builder to the constructor, which reads each field through
 * the builder's static accessors. Primitive values are copied, so later edits to the builder do
 * not reach an object that was already built. The Drawable, Theme, strategy, format and Key
 * references are shared between the builder and the built object.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Every field is public and can still be reassigned after construction, and the getters return the
 * stored values unchanged. The four boolean flags have no getters here, so callers read those
 * fields directly.
 */
public class ImageLoadOptions {
    public int placeholderId;
    public int priority;
    public int compressionQuality;
    public int fallbackId;
    /**
     * Unless the builder changed them, overrideWidth and overrideHeight arrive as the builder
     * default of -1, and no range check is applied to them here.
     */
    public int overrideWidth;
    public int overrideHeight;
    public int maxRetries;
    public int retryDelay;
    public Drawable placeholderDrawable;
    public Drawable errorDrawable;
    public boolean animationEnabled;
    public boolean autoClone;
    public boolean onlyRetrieveFromCache;
    public boolean animationDefault;
    public float sizeMultiplier;
    public float thumbnailMultiplier;
    public DownsampleStrategy downsampleStrategy;
    public DecodeFormat decodeFormat;
    public Resources.Theme theme;
    public Key transitionOptions;
    public int sourceVersion;

    public Key getTransitionOptions() {
        return this.transitionOptions;
    }

    public int getOverrideHeight() {
        return this.overrideHeight;
    }

    public int getOverrideWidth() {
        return this.overrideWidth;
    }

    public int getSourceVersion() {
        return this.sourceVersion;
    }

    public Drawable getPlaceholderDrawable() {
        return this.placeholderDrawable;
    }

    public int getPriority() {
        return this.priority;
    }

    public DownsampleStrategy getDownsampleStrategy() {
        return this.downsampleStrategy;
    }

    public float getSizeMultiplier() {
        return this.sizeMultiplier;
    }

    public DecodeFormat getDecodeFormat() {
        return this.decodeFormat;
    }

    public int getPlaceholderId() {
        return this.placeholderId;
    }

    public int getCompressionQuality() {
        return this.compressionQuality;
    }

    public float getThumbnailMultiplier() {
        return this.thumbnailMultiplier;
    }

    public Drawable getErrorDrawable() {
        return this.errorDrawable;
    }

    public int getFallbackId() {
        return this.fallbackId;
    }

    public int getMaxRetries() {
        return this.maxRetries;
    }

    public int getRetryDelay() {
        return this.retryDelay;
    }

    public Resources.Theme getTheme() {
        return this.theme;
    }

    /**
     * Copies all twenty-one settings from the builder in one pass. A null builder throws
     * NullPointerException at the first accessor call, before any field is assigned.
     */
    public ImageLoadOptions(ImageOptionsBuilder options) {
        this.placeholderId = ImageOptionsBuilder.getPlaceholderId(options);
        this.priority = ImageOptionsBuilder.getPriority(options);
        this.compressionQuality = ImageOptionsBuilder.getCompressionQuality(options);
        this.fallbackId = ImageOptionsBuilder.getFallbackId(options);
        this.overrideWidth = ImageOptionsBuilder.getOverrideWidth(options);
        this.overrideHeight = ImageOptionsBuilder.getOverrideHeight(options);
        this.maxRetries = ImageOptionsBuilder.getMaxRetries(options);
        this.retryDelay = ImageOptionsBuilder.getRetryDelay(options);
        // Only the references are assigned, so the built options and the builder point at the same
        // Drawable objects, and a change made to one of those Drawables shows through both.
        this.placeholderDrawable = ImageOptionsBuilder.getPlaceholderDrawable(options);
        this.errorDrawable = ImageOptionsBuilder.getErrorDrawable(options);
        this.animationEnabled = ImageOptionsBuilder.isAnimationEnabled(options);
        this.autoClone = ImageOptionsBuilder.isAutoClone(options);
        this.onlyRetrieveFromCache = ImageOptionsBuilder.isOnlyRetrieveFromCache(options);
        this.animationDefault = ImageOptionsBuilder.isAnimationDefault(options);
        this.sizeMultiplier = ImageOptionsBuilder.getSizeMultiplier(options);
        this.thumbnailMultiplier = ImageOptionsBuilder.getThumbnailMultiplier(options);
        this.downsampleStrategy = ImageOptionsBuilder.getDownsampleStrategy(options);
        this.decodeFormat = ImageOptionsBuilder.getDecodeFormat(options);
        this.theme = ImageOptionsBuilder.getTheme(options);
        this.transitionOptions = ImageOptionsBuilder.getTransitionOptions(options);
        this.sourceVersion = ImageOptionsBuilder.getSourceVersion(options);
    }

    /**
     * Fields left untouched keep the Java defaults of 0, false and null, except the five with
     * explicit initializers below. A single builder can be built more than once.
     */
    public static final class ImageOptionsBuilder {
        public int maxRetries;
        public int retryDelay;
        public int priority;
        public boolean animationDefault;
        public Key transitionOptions;
        public int sourceVersion;
        public DecodeFormat decodeFormat;
        public Drawable errorDrawable;
        public boolean autoClone;
        public Drawable placeholderDrawable;
        public boolean onlyRetrieveFromCache;
        public Resources.Theme theme;
        public int compressionQuality;
        public int fallbackId;
        public int placeholderId;
        public DownsampleStrategy downsampleStrategy;
        /**
         * When left unchanged, these five fields reach the built options as -1, -1, true, -1.0 and
         * -1.0, while the other numeric and boolean fields arrive as zero or false.
         */
        public int overrideWidth = -1;
        public int overrideHeight = -1;
        public boolean animationEnabled = true;
        public float sizeMultiplier = -1.0F;
        public float thumbnailMultiplier = -1.0F;

        /**
         * These static accessors take the builder as an argument instead of reading this. The
         * outer constructor calls them once per field, and each one dereferences its argument
         * without a null check.
         */
        public static float getSizeMultiplier(ImageOptionsBuilder options) {
            return options.sizeMultiplier;
        }

        public static float getThumbnailMultiplier(ImageOptionsBuilder options) {
            return options.thumbnailMultiplier;
        }

        public static boolean isAnimationDefault(ImageOptionsBuilder options) {
            return options.animationDefault;
        }

        public static int getPriority(ImageOptionsBuilder options) {
            return options.priority;
        }

        public static int getSourceVersion(ImageOptionsBuilder options) {
            return options.sourceVersion;
        }

        public static Drawable getPlaceholderDrawable(ImageOptionsBuilder options) {
            return options.placeholderDrawable;
        }

        public static Drawable getErrorDrawable(ImageOptionsBuilder options) {
            return options.errorDrawable;
        }

        public static Resources.Theme getTheme(ImageOptionsBuilder options) {
            return options.theme;
        }

        public static int getOverrideWidth(ImageOptionsBuilder options) {
            return options.overrideWidth;
        }

        public static int getFallbackId(ImageOptionsBuilder options) {
            return options.fallbackId;
        }

        public static int getMaxRetries(ImageOptionsBuilder options) {
            return options.maxRetries;
        }

        public static DecodeFormat getDecodeFormat(ImageOptionsBuilder options) {
            return options.decodeFormat;
        }

        public static boolean isOnlyRetrieveFromCache(ImageOptionsBuilder options) {
            return options.onlyRetrieveFromCache;
        }

        public static Key getTransitionOptions(ImageOptionsBuilder options) {
            return options.transitionOptions;
        }

        public static DownsampleStrategy getDownsampleStrategy(ImageOptionsBuilder options) {
            return options.downsampleStrategy;
        }

        public static int getCompressionQuality(ImageOptionsBuilder options) {
            return options.compressionQuality;
        }

        public static int getRetryDelay(ImageOptionsBuilder options) {
            return options.retryDelay;
        }

        public static boolean isAnimationEnabled(ImageOptionsBuilder options) {
            return options.animationEnabled;
        }

        public static boolean isAutoClone(ImageOptionsBuilder options) {
            return options.autoClone;
        }

        public static int getPlaceholderId(ImageOptionsBuilder options) {
            return options.placeholderId;
        }

        public static int getOverrideHeight(ImageOptionsBuilder options) {
            return options.overrideHeight;
        }

        /**
         * This is the builder's only setter, and it returns the same builder so calls can be
         * chained. For example, new ImageOptionsBuilder().setFallbackId(id).build() yields options
         * whose fallbackId equals id.
         */
        public ImageOptionsBuilder setFallbackId(@NonNull int fallbackId) {
            this.fallbackId = fallbackId;
            return this;
        }

        /**
         * Each call creates a new options object from the builder's current state. Building,
         * changing one field and building again therefore gives two separate objects that differ
         * only in that field.
         */
        public ImageLoadOptions build() {
            return new ImageLoadOptions(this);
        }
    }
}
