/*
 * The two words are public longs that callers read straight from the record.
 */
package unnamed;

/** One record read from a buffer: its two words (ReLinker's ELF dynamic structure: tag and value). */
public abstract class BufferRecord {
    public long first;
    public long second;
}
