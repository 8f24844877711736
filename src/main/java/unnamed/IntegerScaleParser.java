/*
 * Reads one JSON number and scales it to the nearest int; for example, 2.4 at scale 2.0 gives 4.8,
 * which rounds to 5.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class IntegerScaleParser implements ValueParser<Integer> {

  public static final IntegerScaleParser INSTANCE = new IntegerScaleParser();

  @Override
  public Integer parse(JsonReader reader, float scale) throws IOException {
    float value = JsonPointHelper.readNumber(reader);
    return Math.round(value * scale);
  }
}
