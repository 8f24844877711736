/*
 * The same role as ContentProvider2, but typed with RenderContent and BaseRenderLayer.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

/** A shape model that makes its drawing content for a layer (Lottie's ContentModel, as RectangleShapeModel has it). */
public interface ContentCreator {
    RenderContent createContent(LottieDrawable drawable, BaseRenderLayer layer);
}
