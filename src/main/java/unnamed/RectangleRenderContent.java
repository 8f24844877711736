/*
 * An immutable holder: the constructor stores the drawable, layer and shape model in final fields
 * and does nothing else, so the three references never change after construction.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

/** The content a RectangleShapeModel makes: the rectangle model with the drawable and layer it draws for. */
public class RectangleRenderContent implements RenderContent {
    public final LottieDrawable drawable;
    public final BaseRenderLayer layer;
    public final RectangleShapeModel shape;

    public RectangleRenderContent(LottieDrawable drawable, BaseRenderLayer layer, RectangleShapeModel shape) {
        this.drawable = drawable;
        this.layer = layer;
        this.shape = shape;
    }
}
