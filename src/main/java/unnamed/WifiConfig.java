/*
 * JSON-mapped settings for connecting to a given Wi-Fi network, with fastjson names matching the
 * JSON keys and a 30000 ms timeout default.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class WifiConfig {
    /**
     * 连接指定wifi的超时时间，单位毫秒，默认30s
     */
    @JSONField(name = "timeOutMillis")
    public long timeOutMillis = 30000;

    /**
     * 要连接的wifi的SSID
     */
    @JSONField(name = "SSID")
    public String ssid;

    /**
     * wifi的bssid
     */
    @JSONField(name = "BSSID")
    public String bssid;

    /**
     * 要连接的wifi的密码
     */
    @JSONField(name = "password")
    public String password;

    @Override
    public String toString() {
        // Builds brace-closed text of all four fields, placing a single quote after each of the
        // three strings.
        return StringDecoder.decode("") + ssid + '\'' +
                StringDecoder.decode("") + bssid + '\'' +
                StringDecoder.decode("") + password + '\'' +
                StringDecoder.decode("") + timeOutMillis +
                '}';
    }
}
