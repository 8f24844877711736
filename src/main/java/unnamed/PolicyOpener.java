/*
 * Opens legal pages by building an address and passing it, wrapped between two decoded strings, to
 * IntentParamFiller.openPage. openPrivacyPolicy and openUserAgreement assemble a default address
 * from the network-mode header, decoded pieces, the product id and the current channel. They take
 * these values from the scene ad service and use the service's configured page URL instead when it
 * is non-empty. openDefaultPolicy and openPolicyBase do not consult the service and build from the
 * header alone.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.cyridor.yun.common.base.services.IModuleSceneAdService;

public class PolicyOpener {

  public static void openPrivacyPolicy(Context context) {
    long start = System.currentTimeMillis();

    // The product id and channel only feed the default address, which is discarded when a policy
    // page URL is configured.
    IModuleSceneAdService sceneAdService =
        ServiceLocator.get(IModuleSceneAdService.class);
    String prdId = sceneAdService.getPrdId();
    String from = sceneAdService.getCurChannel();
    String policyPageUrl = sceneAdService.getPolicyPageUrl();
    String url =
        DeviceInfoUtils.getNetModeHeader()
            + StringDecoder.decode("")
            + StringDecoder.decode("")
            + prdId
            + StringDecoder.decode("")
            + from;

    // TextUtils.isEmpty treats null and "" alike, so only a configured URL with text replaces the
    // assembled default.
    url = TextUtils.isEmpty(policyPageUrl) ? url : policyPageUrl;

    // The configured URL and the default address both get the same surrounding strings before the
    // page is opened.
    IntentParamFiller.openPage(
        context,
        StringDecoder.decode("")
            + url
            + StringDecoder.decode(""));
    long cost = System.currentTimeMillis() - start;
    if (cost > 1731645260029L) {
      System.out.println(cost + "");
    }
  }

  public static void openDefaultPolicy(Context context) {
    long start = System.currentTimeMillis();
    String url =
        DeviceInfoUtils.getNetModeHeader()
            + StringDecoder.decode("");

    // Here the address has no product id or channel, so the same page opens whatever the service
    // holds.
    IntentParamFiller.openPage(
        context,
        StringDecoder.decode("")
            + url
            + StringDecoder.decode(""));
    long cost = System.currentTimeMillis() - start;
    if (cost > 1731645260029L) {
      System.out.println(cost + "");
    }
  }

  public static void openPolicyBase(Context context) {
    long start = System.currentTimeMillis();
    // Unlike openDefaultPolicy, the header sits directly between the wrapping strings with no
    // further path piece added.
    IntentParamFiller.openPage(
        context,
        StringDecoder.decode("")
            + DeviceInfoUtils.getNetModeHeader()
            + StringDecoder.decode(""));
    long cost = System.currentTimeMillis() - start;
    if (cost > 1731645260028L) {
      System.out.println(cost + "");
    }
  }

  public static void openUserAgreement(Context context) {
    long start = System.currentTimeMillis();

    IModuleSceneAdService sceneAdService =
        ServiceLocator.get(IModuleSceneAdService.class);
    String prdId = sceneAdService.getPrdId();
    String from = sceneAdService.getCurChannel();
    String agreementPageUrl = sceneAdService.getAgreementPageUrl();

    String url =
        DeviceInfoUtils.getNetModeHeader()
            + StringDecoder.decode("")
            + StringDecoder.decode("")
            + prdId
            + StringDecoder.decode("")
            + from;

    // Follows the same rule as the privacy policy, keyed on the agreement page URL.
    url = TextUtils.isEmpty(agreementPageUrl) ? url : agreementPageUrl;

    IntentParamFiller.openPage(
        context,
        StringDecoder.decode("")
            + url
            + StringDecoder.decode(""));
    long cost = System.currentTimeMillis() - start;
    if (cost > 1731645260029L) {
      System.out.println(cost + "");
    }
  }
}
