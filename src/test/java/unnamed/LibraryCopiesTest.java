/*
 * Checks the project's copies of Glide pieces, and a gradient helper, against the real Glide API:
 * a URL model loader, a cross-fade transition factory and the interpolation of GradientStops. Each
 * test builds its object directly and checks identity or computed values.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The copies of library classes load and work against the real libraries. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCopiesTest {

    @Test
    public void urlLoadersShareTheFirstUrlSeenAndFetchOverHttp() {
        ModelLoader<GlideUrl, InputStream> loader = new HttpUrlLoader.HttpUrlLoaderFactory().build(null);
        GlideUrl first = new GlideUrl("https://example.org/a.png");
        GlideUrl same = new GlideUrl("https://example.org/a.png");

        loader.buildLoadData(first, 10, 10, new Options());
        ModelLoader.LoadData<InputStream> data = loader.buildLoadData(same, 20, 20, new Options());

        // The second, equal URL comes back with the first instance as its key, so later loads
        // reuse the first GlideUrl seen.
        assertSame(first, data.sourceKey);
        assertTrue(data.fetcher instanceof HttpUrlFetcher);
    }

    @Test
    public void aCrossFadeIsOneTransitionButNoneFromTheMemoryCache() {
        CrossFadeFactory factory = new CrossFadeFactory.Builder().setCrossFadeEnabled(true).build();

        Transition<Drawable> fromDisk = factory.build(DataSource.DATA_DISK_CACHE, false);

        assertTrue(fromDisk instanceof DrawableCrossFadeTransition);
        // The factory keeps one cross-fade: a different data source and first-resource flag still
        // return the same object.
        assertSame(fromDisk, factory.build(DataSource.REMOTE, true));
        // Loads from the memory cache get NoTransition, so they appear without fading.
        assertSame(NoTransition.get(), factory.build(DataSource.MEMORY_CACHE, false));
    }

    @Test
    public void gradientsBlendStopByStopAndOnlyOfOneLength() {
        GradientStops target = new GradientStops(new float[2], new int[2]);

        target.lerp(new GradientStops(new float[] {0f, 0.5f}, new int[] {Color.BLACK, Color.BLACK}),
                new GradientStops(new float[] {0.5f, 1f}, new int[] {Color.BLACK, Color.WHITE}), 0.5f);

        // Each position is the midpoint of the two inputs: (0 + 0.5) / 2 = 0.25 and (0.5 + 1) / 2
        // = 0.75. Colour 0 blends black with black, so it stays black.
        assertArrayEquals(new float[] {0.25f, 0.75f}, target.getPositions(), 0f);
        assertEquals(Color.BLACK, target.getColors()[0]);
        GradientStops three = new GradientStops(new float[3], new int[3]);
        // Stop lists of different lengths (2 and 3) are rejected.
        assertThrows(IllegalArgumentException.class, () -> target.lerp(target, three, 0.5f));
    }
}
