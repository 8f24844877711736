/*
 * Builds one constant path at class load: the external storage root followed by a decoded suffix.
 */
package unnamed;

import android.os.Environment;

/** Where PropertyFileUtils keeps its key=value files: the app's folder on external storage. */
public final class StoragePaths {
    public static final String BASE_DIR = Environment.getExternalStorageDirectory() + StringDecoder.decode("");

    private StoragePaths() {
    }
}
