/*
 * Converts Wi-Fi security between three forms: a WifiConfiguration's key-management bits, a
 * ScanResult's capabilities text and four type constants. getSecurity reads a configuration and
 * detectSecurity reads a scan result. findMatchingNetwork and findExistingNetwork compare those
 * types against the networks the WifiManager has configured. configureSecurity works the other
 * way: it clears a configuration's five bit sets, sets the bits for one type and stores the
 * password as a pre-shared or WEP key. Every branch picks its case by comparing against these
 * constants, so their values decide how networks are classified and configured.
 */
package unnamed;

import android.Manifest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class WifiSecurity {
    public static final String SECURITY_NONE = StringDecoder.decode("");
    public static final String SECURITY_WEP = StringDecoder.decode("");
    public static final String SECURITY_PSK = StringDecoder.decode("");
    public static final String SECURITY_SAE = StringDecoder.decode("");

    /**
     * Checks open or WEP first, then enterprise, then PSK. Every match is collected only for the
     * log line.
     */
    public static String getSecurity(@NonNull WifiConfiguration wifiConfig) {
        String type = SECURITY_NONE;

        Collection<String> security = new ArrayList<>();
        if (wifiConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE)) {
            // With NONE key management, a non-null first WEP key is what separates WEP from an
            // open network.
            if (wifiConfig.wepKeys[0] != null) {
                type = SECURITY_WEP;
            }
            security.add(type);
        }
        // Enterprise key management, either EAP or 802.1X, is reported as SECURITY_SAE by this
        // method.
        if (wifiConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) || wifiConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            type = SECURITY_SAE;
            security.add(type);
        }
        // A configuration allowing both EAP and PSK therefore comes back as SECURITY_PSK.
        if (wifiConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            type = SECURITY_PSK;
            security.add(type);
        }
        WifiConnectManager.log(StringDecoder.decode("") + security);

        // The last matching key management decides the returned type
        return type;
    }

    @RequiresPermission(allOf = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE})
    public static void configureSecurity(@NonNull WifiConfiguration wifiConfig, String securityType, @NonNull String password) {
        // All five sets are cleared first so that bits from an earlier type do not remain. Without
        // this, turning a PSK network into an open one would keep WPA_PSK set.
        wifiConfig.allowedAuthAlgorithms.clear();
        wifiConfig.allowedGroupCiphers.clear();
        wifiConfig.allowedKeyManagement.clear();
        wifiConfig.allowedPairwiseCiphers.clear();
        wifiConfig.allowedProtocols.clear();

        WifiConnectManager.log(StringDecoder.decode("") + securityType);
        // securityType is compared with equals on its own value, so a null type throws
        // NullPointerException here.
        if (securityType.equals(SECURITY_PSK)) {
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            wifiConfig.allowedProtocols.set(1); // WifiConfig.Protocol.RSN;
            wifiConfig.allowedProtocols.set(0); // WifiConfig.Protocol.WPA;

            wifiConfig.allowedGroupCiphers.set(0); // WifiConfig.GroupCipher.WEP40;
            wifiConfig.allowedGroupCiphers.set(1); // WifiConfig.GroupCipher.WEP104;
            wifiConfig.allowedGroupCiphers.set(2); // WifiConfig.GroupCipher.TKIP;
            wifiConfig.allowedGroupCiphers.set(3); // WifiConfig.GroupCipher.CCMP;

            wifiConfig.allowedPairwiseCiphers.set(2); // WifiConfig.PairwiseCipher.CCMP;
            wifiConfig.allowedPairwiseCiphers.set(1); // WifiConfig.PairwiseCipher.TKIP;

            // A password that matches the decoded pattern is stored unchanged. Any other password
            // is passed through PskCodec.derive first.
            if (password.matches(StringDecoder.decode(""))) {
                wifiConfig.preSharedKey = password;
            } else {
                wifiConfig.preSharedKey = PskCodec.derive(password);
            }
        } else if (securityType.equals(SECURITY_SAE)) {
            // This branch sets both EAP and 802.1X key management, the same pair getSecurity
            // reports as SECURITY_SAE. Its key is always derived.
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
            wifiConfig.allowedProtocols.set(1); // WifiConfig.Protocol.RSN;
            wifiConfig.allowedProtocols.set(0); // WifiConfig.Protocol.WPA;

            wifiConfig.allowedGroupCiphers.set(/*WifiConfiguration.GroupCipher.WEP40*/0);
            wifiConfig.allowedGroupCiphers.set(/*WifiConfiguration.GroupCipher.WEP104*/1);
            wifiConfig.allowedGroupCiphers.set(/*WifiConfiguration.GroupCipher.TKIP*/2);
            wifiConfig.allowedGroupCiphers.set(/*WifiConfiguration.GroupCipher.CCMP*/3);

            wifiConfig.allowedPairwiseCiphers.set(/*WifiConfiguration.PairwiseCipher.TKIP*/1);
            wifiConfig.allowedPairwiseCiphers.set(/*WifiConfiguration.PairwiseCipher.CCMP*/2);

            wifiConfig.preSharedKey = PskCodec.derive(password);
        } else if (securityType.equals(SECURITY_NONE)) {
            // Open networks get NONE key management and no key, so the password is not used.
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wifiConfig.allowedProtocols.set(1); // WifiConfig.Protocol.RSN;
            wifiConfig.allowedProtocols.set(0); // WifiConfig.Protocol.WPA;
            wifiConfig.allowedPairwiseCiphers.set(/*WifiConfiguration.PairwiseCipher.CCMP*/2);
            wifiConfig.allowedPairwiseCiphers.set(/*WifiConfiguration.PairwiseCipher.TKIP*/1);
            wifiConfig.allowedGroupCiphers.set(/*WifiConfiguration.GroupCipher.WEP40*/0);
            wifiConfig.allowedGroupCiphers.set(/*WifiConfiguration.GroupCipher.WEP104*/1);
            wifiConfig.allowedGroupCiphers.set(/*WifiConfiguration.GroupCipher.TKIP*/2);
            wifiConfig.allowedGroupCiphers.set(/*WifiConfiguration.GroupCipher.CCMP*/3);
        } else if (securityType.equals(SECURITY_WEP)) {
            // Uses NONE key management like the open case. The WEP key stored below is what
            // getSecurity later uses to tell the two apart.
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wifiConfig.allowedProtocols.set(1); // WifiConfig.Protocol.RSN;
            wifiConfig.allowedProtocols.set(0); // WifiConfig.Protocol.WPA;

            // Both open and shared authentication are allowed for WEP.
            wifiConfig.allowedAuthAlgorithms.set(/*WifiConfiguration.AuthAlgorithm.OPEN*/0);
            wifiConfig.allowedAuthAlgorithms.set(/*WifiConfiguration.AuthAlgorithm.SHARED*/1);

            wifiConfig.allowedPairwiseCiphers.set(/*WifiConfiguration.PairwiseCipher.TKIP*/1);
            wifiConfig.allowedPairwiseCiphers.set(/*WifiConfiguration.PairwiseCipher.CCMP*/2);

            wifiConfig.allowedGroupCiphers.set(/*WifiConfiguration.GroupCipher.WEP40*/0);
            wifiConfig.allowedGroupCiphers.set(/*WifiConfiguration.GroupCipher.WEP104*/1);

            // Keys that PassphraseCheck.isRawKey accepts go into slot 0 unchanged. All other
            // passwords are derived first.
            if (PassphraseCheck.isRawKey(password)) {
                wifiConfig.wepKeys[0] = password;
            } else {
                wifiConfig.wepKeys[0] = PskCodec.derive(password);
            }
        } else {
            // An unknown type is only logged, which leaves every bit set cleared.
            WifiConnectManager.log(StringDecoder.decode("") + securityType);
        }
    }

    @Nullable
    @RequiresPermission(allOf = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE})
    public static WifiConfiguration findMatchingNetwork(@NonNull WifiManager manager, @NonNull ScanResult result) {
        // The SSID and BSSID are both needed for matching, so a null or empty value in either one
        // returns null.
        if (result.BSSID == null || (result.SSID == null) || (result.SSID.isEmpty()) || result.BSSID.isEmpty()) return null;
        // The SSID is derived before comparison, so it is held in the same form as the passwords
        // that configureSecurity derives.
        String sid = PskCodec.derive(result.SSID);
        String bid = result.BSSID;
        String cap = detectSecurity(result);
        List<WifiConfiguration> networks = manager.getConfiguredNetworks();
        // getConfiguredNetworks can return null, which is treated as having no match.
        if (networks == null) {
            return null;
        }

        for (final WifiConfiguration exist : networks) {
            // A network matches when its BSSID or SSID is equal and its security type from
            // getSecurity agrees with the scan result's type. The first match in list order is
            // returned.
            if ((bid.equals(exist.BSSID) || sid.equals(exist.SSID)) && ObjectUtils.equal(cap, getSecurity(exist))) {
                return exist;
            }
        }

        return null;
    }

    @Nullable
    @RequiresPermission(allOf = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE})
    public static WifiConfiguration findExistingNetwork(@NonNull WifiManager manager, @NonNull WifiConfiguration wifiConfig) {
        String SSID = wifiConfig.SSID;
        // Only the SSID is required. A null BSSID becomes an empty string so that equals cannot
        // throw, which leaves the SSID to decide the match in practice.
        if (SSID == null || SSID.isEmpty()) return null;
        String bid = wifiConfig.BSSID;
        if (bid == null) {
            bid = "";
        }
        // The security type is worked out from the given configuration itself, so both sides are
        // classified by the same rules.
        String cap = getSecurity(wifiConfig);
        List<WifiConfiguration> networks = manager.getConfiguredNetworks();
        if (networks == null) {
            WifiConnectManager.log(StringDecoder.decode(""));
            return null;
        }

        for (final WifiConfiguration exist : networks) {
            // The same rule as findMatchingNetwork applies, but the SSID is compared as stored,
            // with no derivation.
            if ((bid.equals(exist.BSSID) || SSID.equals(exist.SSID)) && ObjectUtils.equal(cap, getSecurity(exist))) {
                return exist;
            }
        }
        // Reached only when no configured network matched, and the SSID is logged.
        WifiConnectManager.log(StringDecoder.decode("") + SSID);
        return null;
    }

    /**
     * Searches the capabilities text for each constant as a substring, in the order WEP, PSK, SAE,
     * and the last one found wins. For example, text containing both the PSK and SAE constants
     * returns SECURITY_SAE.
     */
    public static String detectSecurity(@NonNull ScanResult scanResult) {
        // Stays SECURITY_NONE when none of the three constants appears in the capabilities.
        String type = SECURITY_NONE;
        String capabilitiesForWep = scanResult.capabilities;
        String wep = SECURITY_WEP;
        if (capabilitiesForWep.contains(wep)) {
            type = wep;
        }
        String capabilitiesForPsk = scanResult.capabilities;
        String psk = SECURITY_PSK;
        if (capabilitiesForPsk.contains(psk)) {
            type = psk;
        }
        String capabilitiesForSae = scanResult.capabilities;
        String sae = SECURITY_SAE;
        if (capabilitiesForSae.contains(sae)) {
            type = sae;
        }
        WifiConnectManager.log(StringDecoder.decode("") + scanResult.capabilities);
        // Logs the raw capabilities and then the chosen type, so the input can be seen next to its
        // result.
        WifiConnectManager.log(StringDecoder.decode("") + type);
        return type;
    }
}
