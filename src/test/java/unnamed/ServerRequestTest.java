/*
 * Robolectric tests for EncryptedJsonApi. One builds a request with the builder, sends it and
 * waits until it ends in the error listener with no response. The other runs a raw NetworkResponse
 * through EncryptedJsonRequest's parse and deliver steps to show how a non-success code becomes a
 * StarbabaServerError.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.cyridor.yun.common.base.net.StarbabaServerError;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest {

    @Test
    public void anEncryptedRequestToTheHiddenHostEndsInItsErrorListener() throws Exception {
        // One-element arrays let the lambdas below store results that the test reads afterwards,
        // since a local variable cannot be assigned inside a lambda.
        VolleyError[] error = new VolleyError[1];
        JSONObject[] response = new JSONObject[1];
        EncryptedJsonApi api = (EncryptedJsonApi) EncryptedJsonApi.create(RuntimeEnvironment.getApplication())
                .setUrl(StringDecoder.decode(""))
                .setBody(new JSONObject().put("keyword", "wifi"))
                .setListener(r -> response[0] = r)
                .setErrorListener(e -> error[0] = e)
                .setRetryCount(1)
                .build();

        api.send();
        // Polls up to 200 times, 10 ms apart (about two seconds), and idles the main looper each
        // time so that callbacks posted to the main thread get run. It stops early once the error
        // has arrived.
        for (int i = 0; i < 200 && error[0] == null; i++) {
            TimeUnit.MILLISECONDS.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(error[0]);
        assertNull(response[0]);
    }

    @Test
    public void aPlainAnswerWithAnotherCodeIsAServerError() {
        VolleyError[] error = new VolleyError[1];
        EncryptedJsonApi.EncryptedJsonRequest request = new EncryptedJsonApi.EncryptedJsonRequest(
                0, "", new JSONObject(), "{}", true, r -> { }, e -> error[0] = e, 0);
        // code, message and data are read under the same hidden (blank) key
        String answer = request.parseNetworkResponse(new NetworkResponse("{\"\":5}".getBytes())).result;

        // The parsed string carries code 5, so delivery hands the error listener a
        // StarbabaServerError whose code is 5 and whose message is "5", and the response listener
        // is not used.
        request.deliverResponse(answer);

        assertTrue(error[0] instanceof StarbabaServerError);
        assertEquals(5, ((StarbabaServerError) error[0]).getErrorCode());
        assertEquals("5", error[0].getMessage());
    }
}
