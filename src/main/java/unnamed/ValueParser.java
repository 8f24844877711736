/*
 * Its single method reads a value of type V from the reader, applying the given scale factor.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

/** Parses one value from Lottie JSON at a scale (Lottie's package-private ValueParser). */
public interface ValueParser<V> {
    V parse(JsonReader reader, float scale) throws IOException;
}
