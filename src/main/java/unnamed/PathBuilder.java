/*
 * Builds a path string from parallel arrays, starting with '$' and adding at most one segment for
 * each of the first size entries.
 */
package unnamed;

public final class PathBuilder {

    /**
     * All three arrays need at least size elements. Example: size 3, targets {1, 3, 0}, indices
     * {2, 0, 0}, keys {null, "name", null} yields "$[2].name"; the third entry adds nothing.
     */
    public static String buildPath(int size, int[] targets, String[] keys, int[] indices) {
        final StringBuilder builder = new StringBuilder();
        builder.append('$');

        for (int i = 0; i < size; i++) {
            // kinds 1 and 2 append an index, kinds 3 to 5 append a key
            switch (targets[i]) {
                case 1:
                case 2:
                    builder.append('[').append(indices[i]).append(']');
                    break;
                case 3:
                case 4:
                case 5:
                    builder.append('.');
                    // A null key still leaves the '.' in the path.
                    if (null != keys[i]) {
                        builder.append(keys[i]);
                    }
                    break;
                default:
                    break;
            }
        }

        return builder.toString();
    }
}
