/*
 * Unlike ContentCreator, it takes and returns Lottie's own BaseLayer and Content types.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.layer.BaseLayer;

/** A shape model that gives Lottie content for a layer (Lottie's ContentModel, with its old two-argument toContent). */
public interface ContentProvider2 {
    Content toContent(LottieDrawable drawable, BaseLayer layer);
}
