/*
 * Asks a list of Glide header parsers, in list order, for an image's type or orientation and
 * returns the first known answer. The stream variants make the input markable, wrapping it in a
 * pooled buffered stream when needed, mark it once, and rewind after each parser so the next one
 * reads from the same starting point. A null input returns UNKNOWN or -1 at once.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Limited {@link ImageHeaderParser} type utilities
 */
public final class ImageTypeUtils {

  @NonNull
  public static ImageHeaderParser.ImageType getImageType(
        @NonNull List<ImageHeaderParser> parsers,
        @Nullable InputStream is,
        @NonNull ArrayPool byteArrayPool)
        throws IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    // Parsers consume bytes, so rewinding needs mark/reset; the wrapper adds that support using
    // byte arrays taken from the pool.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // The read limit of 5 MiB bounds how far a parser may read while the mark stays valid for
    // reset.
    is.mark(5242880);

    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      try {
        ImageHeaderParser.ImageType type = parser.getType(is);
        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
          return type;
        }
      } finally {
        // Sits in finally, so the stream is back at the mark even when this parser throws or its
        // result is returned.
        is.reset();
      }
    }

    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  @NonNull
  public static ImageHeaderParser.ImageType getImageTypeFromBuffer(
        @NonNull List<ImageHeaderParser> parsers,
        @Nullable ByteBuffer buffer)
        throws IOException {
    if (buffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    // Parsers are tried in list order and the first non-UNKNOWN type wins, so an empty list yields
    // UNKNOWN.
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageHeaderParser.ImageType type = parser.getType(buffer);
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }

    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  /**
   * -1 stands for no orientation, both for a null stream and when every parser reports -1;
   * otherwise the first other value is returned.
   */
  public static int getOrientation(
        @NonNull List<ImageHeaderParser> parsers,
        @Nullable InputStream is,
        @NonNull ArrayPool byteArrayPool)
        throws IOException {
    if (is == null) {
      return -1;
    }
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    is.mark(5242880);

    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      try {
        int orientation = parser.getOrientation(is, byteArrayPool);
        if (orientation != -1) {
          return orientation;
        }
      } finally {
        is.reset();
      }
    }

    return -1;
  }
}
