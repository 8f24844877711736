/*
 * Plain data holder for one task's timing, ordering, title, category and flags; Lombok's @Data
 * generates the getters that toString calls.
 */
package unnamed;

import lombok.Data;

@Data
public class TaskState {
    public long expiry;
    public long timestamp;
    public int rank;
    public int priority;
    public String title;
    public TaskConfig category;
    /**
     * volatile makes a write to active visible to other threads that read it without locking.
     */
    public volatile boolean active;
    public boolean locked;
    public boolean hidden;
    public int count;

    @Override
    public String toString() {
        // Builds the text by interleaving decoded label strings with each field's getter value, in
        // declaration order; category contributes its own toString.
        return StringDecoder.decode("")
                + getExpiry()
                + StringDecoder.decode("")
                + getTimestamp()
                + StringDecoder.decode("")
                + getRank()
                + StringDecoder.decode("")
                + getPriority()
                + StringDecoder.decode("")
                + getTitle()
                + StringDecoder.decode("")
                + getCategory()
                + StringDecoder.decode("")
                + isActive()
                + StringDecoder.decode("")
                + isLocked()
                + StringDecoder.decode("")
                + isHidden()
                + StringDecoder.decode("")
                + getCount()
                + StringDecoder.decode("");
    }
}
