/*
 * Accepts a bare number or an array and consumes the whole value either way, leaving the reader
 * just after it.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

/** Reads a number from Lottie JSON: a plain number, or the first number of an array (Lottie's package-private JsonUtils). */
public final class JsonPointHelper {
    public static float readNumber(JsonReader reader) throws IOException {
        JsonReader.Token token = reader.peek();
        switch (token) {
            case NUMBER:
                return (float) reader.nextDouble();
            case BEGIN_ARRAY:
                reader.beginArray();
                float value = (float) reader.nextDouble();
                // Skipping the remaining elements lets endArray find the closing bracket; [1, 2,
                // 3] gives 1.
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return value;
            // Strings, objects, booleans and nulls are rejected, with the token type in the
            // message.
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }
}
