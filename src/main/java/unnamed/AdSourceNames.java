/*
 * Maps a source key to the real network type of the slot AdSourceManager holds for it. It falls
 * back to the key itself when no manager exists or the manager has no slot under that key.
 */
package unnamed;

/** The name an ad source's key stands for in the stats: the network AdSourceManager registered under it. */
public class AdSourceNames {

    public static String get(String source) {
        AdSlot2 slot = AdSourceManager.instance != null ? AdSourceManager.instance.getSource(source) : null;
        return slot != null ? slot.getRealSourceType() : source;
    }
}
