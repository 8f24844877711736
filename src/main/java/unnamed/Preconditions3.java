package unnamed;

/** Glide's Preconditions.checkNotNull under the name the Glide copies call. */
public final class Preconditions3 {
    public static <T> T checkNotNull(T arg) {
        return com.bumptech.glide.util.Preconditions.checkNotNull(arg);
    }
}
