/*
 * A plain data holder for the device config: its fields are public and unchecked, primitives read
 * 0 or false and objects read null until set. status records the local load outcome and is
 * separate from the server's code.
 */
package unnamed;

import java.util.List;

/**
 * The SDK's device config from the server: the stored value (key) with its ad switch and user token,
 * and the operation switches (stop / logout screens, request caching).
 */
public class AdConfig4 {

    /** Load status: 200 when loaded, negative or 500 when not. */
    public int status;
    /** Server result code (200: ok). */
    public int code;

    public String key;
    public boolean enabled;
    public String token;
    public int level;
    public boolean autoShow;
    public int category;
    public List<String> blockedIds;

    public boolean stopAd;
    public boolean useCache;
    public boolean canCache;
    /**
     * A boxed Long, so a config without an expiry reads null instead of 0.
     */
    public Long expireTime;
    public String switchKey;
    public String stopKey;

    /** The promotion result's extra settings (a JSON text) */
    public String extra;
    public Attribution attribution;
    /** The config's name, id, type and version, as logged */
    public String name;
    public String id;
    public String type;
    public String version;
}
