/*
 * A Glide transition factory that shows no animation for images served from the memory cache and a
 * cross fade for every other data source. The cross-fade transition is built lazily, on first
 * need, from the stored duration and flag, then reused for all later requests. Builder defaults to
 * 300 ms with cross fading off.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public class CrossFadeFactory implements TransitionFactory<Drawable> {

  public final int duration;
  public final boolean isCrossFadeEnabled;

  /**
   * Null until getDrawableTransition first runs; after that, the same instance is returned each
   * time.
   */
  public DrawableCrossFadeTransition cachedTransition;

  public static class Builder {
    public final int duration;
    public boolean crossFadeEnabled;

    public Builder() {
      this(300 /*durationMillis*/);
    }

    public Builder(int durationMillis) {
      this.duration = durationMillis;
    }

    public Builder setCrossFadeEnabled(boolean isCrossFadeEnabled) {
      this.crossFadeEnabled = isCrossFadeEnabled;
      return this;
    }

    public CrossFadeFactory build() {
      return new CrossFadeFactory(duration, crossFadeEnabled);
    }
  }

  public CrossFadeFactory(int duration, boolean isCrossFadeEnabled) {
    this.duration = duration;
    this.isCrossFadeEnabled = isCrossFadeEnabled;
  }

  public final Transition<Drawable> getDrawableTransition() {
    if (cachedTransition == null) {
      cachedTransition = new DrawableCrossFadeTransition(duration, isCrossFadeEnabled);
    }
    return cachedTransition;
  }

  @Override
  public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
    // isFirstResource is ignored; only a MEMORY_CACHE source gets NoTransition.
    return dataSource == DataSource.MEMORY_CACHE
        ? NoTransition.<Drawable>get() : getDrawableTransition();
  }
}
