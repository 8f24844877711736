/*
 * Sends requests through VolleyRequestSender, ApiRequest2 and EventReporter2 from the Robolectric
 * application and checks that each reaches its failure path. The callbacks write into one-element
 * arrays or lists captured by the lambdas, and LoginTest.waitFor blocks until the asynchronous
 * answer has arrived. The ApiRequest2 test also calls the request's successListener directly, to
 * check how an answer is passed on. The event test subscribes a recorder on the default EventBus
 * and always unregisters it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The request helpers send through Volley; the app's hosts are hidden (blank), so each ends in its error path. */
@RunWith(RobolectricTestRunner.class)
public class RequestHelpersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aSignedRequestToTheHiddenHostEndsInItsErrorListener() throws Exception {
        // One-element arrays let the lambdas store a result while the captured variable itself
        // stays effectively final.
        VolleyError[] error = new VolleyError[1];
        JSONObject[] answer = new JSONObject[1];

        // The request is built with a blank URL and a keyword body, then sent; both listeners are
        // set before build.
        VolleyRequestSender.create(app)
                .setUrl(StringDecoder.decode(""))
                .setParams(new JSONObject().put("keyword", "wifi"))
                .setSuccessListener(r -> answer[0] = r)
                .setErrorListener(e -> error[0] = e)
                .build()
                .send();
        // Volley answers on its own threads, so the test waits for the error.
        LoginTest.waitFor(() -> error[0] != null);

        assertNotNull(error[0]);
        assertNull(answer[0]);
    }

    @Test
    public void anApiRequestEndsInItsErrorCallbackAndHandsAnAnswerOnWithTheBodyItSent() throws Exception {
        VolleyError[] error = new VolleyError[1];
        List<JSONObject> bodies = new ArrayList<>();
        List<JSONObject> answers = new ArrayList<>();
        // Here setErrorListener receives the sent body on an answer and setSuccessListener
        // receives the answer itself, as the second half of the test shows.
        ApiRequest2 request = new ApiRequest2.RequestBuilder(app)
                .withTag(StringDecoder.decode(""))
                .withBody(new JSONObject().put("keyword", "wifi"))
                .setErrorCallback(e -> error[0] = e)
                .setErrorListener(bodies::add)
                .setSuccessListener(answers::add)
                .build();

        request.send();
        LoginTest.waitFor(() -> error[0] != null);
        assertNotNull(error[0]);
        // A failed request never reaches the success listener.
        assertEquals(0, answers.size());

        // an answer goes first to the body listener, with the body that was sent, then to the success listener
        JSONObject answer = new JSONObject().put("ok", 1);
        // The request's own listener is invoked as it would be for a successful answer.
        request.successListener.onResponse(answer);
        // The body listener receives the very object cached as the request's body, the same
        // reference and not a copy.
        assertSame(request.cachedBody, bodies.get(0));
        // extractObject on the sent body gives back the params, so "keyword" still reads "wifi".
        assertEquals("wifi", DeviceInfoUtils.extractObject(bodies.get(0)).optString("keyword"));
        assertEquals(List.of(answer), answers);
    }

    /** Records the upload states that EventReporter2 posts. */
    public static class UploadStates {
        /**
         * States in the order they were posted.
         */
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void onState(EventCode event) {
            codes.add(event.code);
        }
    }

    @Test
    public void anEventUploadPostsItsStartThenItsFailure() throws Exception {
        UploadStates states = new UploadStates();
        // The recorder is registered before the upload, so the start state cannot be missed.
        EventBus.getDefault().register(states);
        try {
            EventReporter2.getInstance(app).upload("{\"event\":\"scan\"}");
            // Waits until at least two states have arrived.
            LoginTest.waitFor(() -> states.codes.size() >= 2);
        } finally {
            // Unregistered in finally, so a failed wait does not leave the recorder on the shared
            // default bus for later tests.
            EventBus.getDefault().unregister(states);
        }

        // Exactly state 1 and then state 3: the start and then the failure, with nothing in
        // between.
        assertEquals(List.of(1, 3), states.codes);
    }
}
