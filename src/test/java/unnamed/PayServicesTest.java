package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyridor.yun.common.base.services.IAliSdkService;
import com.cyridor.yun.common.base.services.IWeChatService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pay services, looked up as PayResponseListener looks them up, answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayServicesTest {

    static class Recorder implements PayCallback, PayResultListener {
        final List<Integer> failures = new ArrayList<>();
        int successes;

        @Override
        public void onPayFailed(int code, String message) {
            failures.add(code);
        }

        @Override
        public void onPaySuccess() {
            successes++;
        }
    }

    @Test
    public void alipayAndWeChatPayAnswerUnpaid() throws Exception {
        Recorder alipay = new Recorder();
        ServiceLocator.<IAliSdkService>get(IAliSdkService.class).pay(null, "order-sign", "order-1", alipay);
        LoginTest.waitFor(() -> !alipay.failures.isEmpty());
        assertEquals(List.of(6001), alipay.failures);

        Recorder weChat = new Recorder();
        ServiceLocator.<IWeChatService>get(IWeChatService.class)
                .pay(RuntimeEnvironment.getApplication(), "{\"prepayid\":\"p1\"}", weChat);
        assertEquals(List.of(-1), weChat.failures);
        assertTrue(alipay.successes + weChat.successes == 0);
    }
}
