/*
 * Renders a home-screen feed ad inside the inherited ad container. The base render inflates the
 * include_home_flow layout, and the getters hand it views from that layout. This class uses no
 * action button and no banner image. Setup installs an advanced banner render, turns off wrap
 * height and fills a view-count label. Tapping close calls the optional callback and then records
 * the click for analytics.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.image.scanner.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyridor.yun.component.views.banner_render.AdvancedBannerRender;
import com.cyridor.yun.component.views.style.BaseFeedRender;

import java.util.Random;

public class HomeFeedRender extends BaseFeedRender {
    /**
     * Optional listener for the close button; it may stay null, and the close handler checks for
     * that.
     */
    public ClickCallback clickCallback;

    public HomeFeedRender(Context mContext, ViewGroup mAdContainer) {
        super(mContext, mAdContainer);
    }

    public final String styleName = "HomeAdStyle";

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.include_home_flow;
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ivTag);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.tvTitle);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.tvContent);
    }

    /**
     * Returning null here means this layout supplies no action button.
     */
    @Override
    public TextView getBtnTV() {
        return null;
    }

    @Override
    public ImageView getBannerIV() {
        // Returning null here means this layout supplies no banner image view.
        return null;
    }

    @Override
    public View getCloseBtn(){
        View view = mAdContainer.findViewById(R.id.ivClose);
        // The listener is attached each time this getter is called, and each call replaces the
        // previous listener on the same view.
        view.setOnClickListener(v -> {
            onCloseClicked(v);
        });
        return view;
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        if(clickCallback != null){
            clickCallback.onClick();
        }
        // The click is tracked after the callback returns, so an exception thrown by the callback
        // skips the tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void initBannerRender() {
        super.initBannerRender();
        // Built from getBannerContainer, so the advanced_view_container view must already exist in
        // the inflated layout when this runs.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        setWrapHeight(false);
        setPageViewsText();
    }

    public final void setPageViewsText() {
        // nextInt(2000000) gives 0 to 1999999, so the shown count ranges from 4000000 to 5999999
        // and changes each time the ads are set up.
        int  randomCount = new Random().nextInt(2000000) + 4000000;
        TextView textView = mAdContainer.findViewById(R.id.tv_pageviews);
        textView.setText(randomCount+"人浏览");
    }

    @NonNull
    @Override
    public View getClickView() {
        // Clicks are taken on the banner container, not on the whole ad view.
        return  getBannerContainer();
    }

    public interface ClickCallback{
        void onClick();
    }
}
