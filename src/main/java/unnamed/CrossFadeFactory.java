package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public class CrossFadeFactory implements TransitionFactory<Drawable> {

  public final int duration;
  public final boolean isCrossFadeEnabled;

  public CrossFadeTransition cachedTransition;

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
      cachedTransition = new CrossFadeTransition(duration, isCrossFadeEnabled);
    }
    return cachedTransition;
  }

  @Override
  public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
    return dataSource == DataSource.MEMORY_CACHE
        ? MemoryCacheTransitions.getTransition() : getDrawableTransition();
  }
}
