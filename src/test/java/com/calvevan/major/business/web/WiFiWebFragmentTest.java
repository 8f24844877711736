package com.calvevan.major.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wendu.dsbridge.DWebView;

/** The web tab: opened by its route as the main screen opens it, it loads its page with the JS bridge in place. */
@RunWith(RobolectricTestRunner.class)
public class WiFiWebFragmentTest {

    @Test
    public void loadsItsPageWithTheBridge() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The tab's address comes from the server's tab list (its marker is hidden): given here.
        WiFiWebFragment page = (WiFiWebFragment) ARouter.getInstance().build("/business/WiFiWebFragment").navigation();
        page.setUrl("http://localhost/tab");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        DWebView web = page.getWebView().getWebView();
        assertEquals("http://localhost/tab", shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface(DWebView.BRIDGE_NAME));
    }
}
