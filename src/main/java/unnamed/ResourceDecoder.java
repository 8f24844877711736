package unnamed;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.Options;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {

	/**
	 * Returns true if this decoder can decode the given source.
	 */
	boolean handles(@NonNull T source, @NonNull Options options) throws IOException;

	/**
	 * Decodes the source at the given size, or returns null if it could not be decoded.
	 */
	@Nullable
	Resource<Z> decode(@NonNull T source, int width, int height, @NonNull Options options)
			throws IOException;
}
