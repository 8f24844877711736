package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** A cache key that writes itself into a digest (Glide's Key, its method named updateDigest here). */
public interface Key {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);
}
