/*
 * Keeps key/value properties as lines in text files, each line being the key, a separator and the
 * value. saveProperty and readFileProperty resolve a name against StoragePaths.BASE_DIR, while
 * writeProperty and readProperty take a File and create it if it is absent. A write reads the
 * whole file, leaves out the key's old lines and rewrites the rest with the new pair last. A read
 * returns the value from the last matching line, or an empty string.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class PropertyFileUtils {

    public static final String LOG_TAG = StringDecoder.decode("");
    public static final String LOG_PREFIX = StringDecoder.decode("");
    public static final String SEPARATOR = StringDecoder.decode("");

    public static String readFileProperty(String fileName, String key) {

        File file = new File(StoragePaths.BASE_DIR + fileName);
        // Returns an empty string without creating the file, unlike readProperty, which creates a
        // missing file before reading.
        if (!file.exists()) {
            return "";
        }

        return readProperty(file, key);
    }

    public static void writeProperty(File destFile, String property, String name) {

        // An empty or null value is ignored, so this method can never clear a property.
        if (TextUtils.isEmpty(name)) return;

        if (!destFile.exists()) {
            destFile.getParentFile().mkdirs();
            try {
                destFile.createNewFile();
            } catch (IOException e) {
            }
        }

        BufferedReader reader = null;
        StringBuilder builder  = new StringBuilder();
        try {
            reader = new BufferedReader(new FileReader(destFile));
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Old lines for the property are left out of the rewrite, so after it the file
                // holds one line for the property.
                if (!line.startsWith(property + SEPARATOR)) {
                    builder.append(line).append("\n");
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        BufferedWriter writer = null;
        try {
            // Opening with append false truncates the file. The surviving lines each end in a
            // newline and the new pair is written last without one, so the next rewrite still
            // splits lines correctly.
            writer = new BufferedWriter(new FileWriter(destFile, false));
            writer.write(String.valueOf(builder));
            writer.write(property + SEPARATOR + name);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String readProperty(File destFile, String property) {

        String value = "";

        if (!destFile.exists()) {
            if (!destFile.getParentFile().mkdirs()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            try {
                if (!destFile.createNewFile()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            } catch (IOException e) {
            }
        }

        try (BufferedReader reader = new BufferedReader(new FileReader(destFile))) {
            String line = null;
            while ((line = reader.readLine()) != null) {
                // A later match overwrites an earlier one, so the last line for the key wins. Only
                // split[1] is kept, so text after a second separator is lost.
                if (!TextUtils.isEmpty(line) && line.startsWith(property + SEPARATOR)) {
                    String[] split = line.split(SEPARATOR);
                    // A line with nothing after the separator splits into one element and leaves
                    // the value unchanged.
                    if (split.length >= 2) {
                        value = split[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void saveProperty(String key, String path, String content) {

        // Empty content returns before any directory or file is created.
        if (TextUtils.isEmpty(content)) return;

        File file = new File(StoragePaths.BASE_DIR + path);
        if (!file.exists()) {
            ensureDirectory(path);
        }

        writeProperty(file, key, content);
    }

    public static void ensureDirectory(String path) {
        // Only the base directory is created here; nested folders in path come from
        // writeProperty's mkdirs on the file's parent.
        File baseDir = new File(StoragePaths.BASE_DIR);

        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }

        new File(StoragePaths.BASE_DIR, path);
    }
}
