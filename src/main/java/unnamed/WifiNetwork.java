/*
 * Holds one scanned Wi-Fi network's fields, with JSON names set for fastjson, and maps a signal
 * level into a SignalStrength bucket.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.xm.wifi.SignalStrength;

public class WifiNetwork {

    @Override
    public String toString() {
        return StringDecoder.decode("")
                + this.ssid
                + '\''
                + StringDecoder.decode("")
                + this.bssid
                + '\''
                + StringDecoder.decode("")
                + this.capabilities
                + '\''
                + StringDecoder.decode("")
                + this.level
                + StringDecoder.decode("")
                + this.isConnected
                + StringDecoder.decode("")
                + this.isOpen
                + StringDecoder.decode("")
                + this.isSaved
                + StringDecoder.decode("")
                + this.frequency
                + StringDecoder.decode("")
                + this.signalStrength
                + '}';
    }

    @JSONField(name = "SSID")
    public String ssid;
    @JSONField(name = "BSSID")
    public String bssid;
    @JSONField(name = "level")
    public int level;
    @JSONField(name = "open")
    public boolean isOpen;
    @JSONField(name = "saved")
    public boolean isSaved;
    @JSONField(name = "connected")
    public boolean isConnected;
    /**
     * This field and signalStrength carry no JSONField annotation, so fastjson uses their field
     * names.
     */
    public int frequency;
    @JSONField(name = "capabilities")
    public String capabilities;
    public SignalStrength signalStrength;

    /**
     * Stores the raw level and picks a bucket: above -50 up to 0 is STRONG, above -70 STRONGER,
     * above -80 WEAKER, so -65 gives STRONGER; positive levels and -80 or below fall to WEAK.
     */
    public void updateLevel(int level) {
        this.level = level;
        if (level > -50 && level <= 0) {
            signalStrength = SignalStrength.STRONG;
        } else if (level > -70 && level <= -50) {
            signalStrength = SignalStrength.STRONGER;
        } else if (level > -80 && level <= -70) {
            signalStrength = SignalStrength.WEAKER;
        } else {
            signalStrength = SignalStrength.WEAK;
        }
    }

}
