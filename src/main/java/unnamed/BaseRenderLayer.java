package unnamed;

/** The layer that content is made for (Lottie's BaseLayer, as RectangleShapeModel names it); no member of it is called. */
public interface BaseRenderLayer {
}
