/*
 * VERSION copies the Google Play services version code, and INSTANCE is created eagerly when the
 * class loads. The public constructor still allows other instances.
 */
package unnamed;

import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.ShowFirstParty;

/**
 * Holds a version constant and a shared instance.
 */
@KeepForSdk
@ShowFirstParty
public class ConfigHolder {

  @KeepForSdk public static final int VERSION = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;

  public static final ConfigHolder INSTANCE = new ConfigHolder();

  @KeepForSdk
  public ConfigHolder() {}

  
}
