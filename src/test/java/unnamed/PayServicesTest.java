/*
 * Drives CommodityOrderManager and PayResponseListener under Robolectric and checks that every
 * path ends in an error callback, except one: when the Alipay PayTask is set to answer "9000", the
 * order reaches the paid callback. Each test initializes MMKV on the Robolectric application
 * before it builds the manager. Successes and failures are collected into lists through method
 * references. LoginTest.waitFor blocks until the asynchronous callbacks have arrived. The second
 * test installs an AES key through HiddenValues and sets it back to blank in a finally block, so
 * later tests see the blank key again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.alipay.sdk.app.PayTask;
import com.cyridor.yun.common.base.services.function.FunctionInnerBuy;
import com.cyridor.yun.encode.AESUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Purchases through CommodityOrderManager: its requests to the blank host fail, and the pay services answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayServicesTest {

    @Test
    public void theCommodityListAnOrderItsStatusAndASubscriptionFailOnTheBlankHost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        CommodityOrderManager manager = new CommodityOrderManager(app);
        FunctionInnerBuy.OrderConfig config = new FunctionInnerBuy.OrderConfig("c1", 1);
        List<Object> results = new ArrayList<>();
        List<Payload> errors = new ArrayList<>();

        manager.queryCommodityList(results::add, errors::add);
        manager.orderWithCommodity(null, 2, config, results::add, errors::add);
        manager.queryOrderStatus("o1", results::add, errors::add);
        // The three requests answer asynchronously, so the test blocks until all three error
        // callbacks have arrived; a count of exactly 3 shows that each call reported one failure
        // before the subscription step begins.
        LoginTest.waitFor(() -> errors.size() == 3);
        // without the permission a subscription asks nothing; the permission is hidden (blank): granted here
        manager.subscribeCommodityByAlipay(config, results::add, errors::add);
        // Without the permission the subscription reports its error at once: the count goes from 3
        // to 4 with no waiting.
        assertEquals(4, errors.size());
        // Once the permission is granted, the second subscription is actually sent, so its failure
        // comes back asynchronously and needs waitFor.
        shadowOf(app).grantPermissions(StringDecoder.decode(""));
        manager.subscribeCommodityByAlipay(config, results::add, errors::add);
        LoginTest.waitFor(() -> errors.size() == 5);
        assertEquals(5, errors.size());
        // None of the five calls reached a success callback.
        assertTrue(results.isEmpty());
    }

    @Test
    public void theServersOrderGoesToThePayServicesWhichAnswerUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        CommodityOrderManager manager = new CommodityOrderManager(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> paid = new ArrayList<>();
        List<Payload> errors = new ArrayList<>();
        // the order answer the server would send; its fields' names are hidden (blank), so one field holds it
        String weChatSign = "{\"prepayid\":\"p1\"}";

        // the key that opens the order's sign is hidden: the order goes no further
        new PayResponseListener(manager, errors::add, 1, paid::add, activity)
                .onResponse(new JSONObject().put("", weChatSign));
        // With no key, the order's encrypted field cannot be read, so the listener's first report
        // is the error code -1.
        assertEquals(-1, errors.get(0).code);

        // Sixteen characters, a valid AES-128 key length, so encrypt and the listener's decrypt
        // both work for the rest of the test.
        HiddenValues.give(AESUtils.class, "KEY", "0123456789abcdef");
        try {
            // The order is encrypted with the same key that the listener will use to decrypt it.
            JSONObject order = new JSONObject().put("", AESUtils.encrypt(weChatSign));
            new PayResponseListener(manager, errors::add, 1, paid::add, activity).onResponse(order);
            // The value 1 takes the WeChat path, which fails synchronously on the Robolectric
            // device with this message.
            assertEquals("WeChat is not installed", errors.get(1).message);
            new PayResponseListener(manager, errors::add, 2, paid::add, activity).onResponse(order);
            LoginTest.waitFor(() -> errors.size() > 2);
            // The value 2 takes the Alipay path, which answers on another thread; with no
            // nextResult set, the stubbed PayTask yields code 6001 and nothing is reported paid.
            assertEquals(6001, errors.get(2).code);
            assertTrue(paid.isEmpty());

            // the test's own call sets Alipay's next answer: paid
            PayTask.nextResult = Map.of("resultStatus", "9000");
            // The same order with the value 2 again, now answered "9000", goes to the paid
            // callback instead of the error callback.
            new PayResponseListener(manager, errors::add, 2, paid::add, activity).onResponse(order);
            LoginTest.waitFor(() -> !paid.isEmpty());
            // The OrderResult's order id is the encrypted string the order carried.
            assertEquals(order.getString(""), ((FunctionInnerBuy.OrderResult) paid.get(0)).getOrderId());
            // Still three errors: the paid answer added no error.
            assertEquals(3, errors.size());
        } finally {
            // The key is set back to blank even if an assertion fails, so later tests keep the
            // unreadable-sign behaviour.
            HiddenValues.give(AESUtils.class, "KEY", "");
        }
    }
}
