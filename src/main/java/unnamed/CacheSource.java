/*
 * Contract for a source that offers a keyframe animation cache, a readiness flag and keyed items.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import java.util.List;

public interface CacheSource<K, A> {
    BaseKeyframeAnimation<K, A> getCache();
    boolean isReady();
    List<KeyedItem<K>> getItems();
}
