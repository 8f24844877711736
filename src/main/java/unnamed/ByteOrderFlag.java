/*
 * A single mutable flag; its default, false, means little-endian words.
 */
package unnamed;

/** Whether a file's words are big-endian (ReLinker's ELF header flag). */
public class ByteOrderFlag {
    public boolean bigEndian;
}
