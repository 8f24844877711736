/*
 * One method, which receives the list of networks a scan found.
 */
package unnamed;

import java.util.List;

/** Receives the networks of a Wi-Fi scan (WiFiManagement). */
public interface ScanCallback {
    void onResult(List<WifiNetwork> result);
}
