package unnamed;

/** Drawing content that a ContentCreator makes (Lottie's Content); no member of it is called. */
public interface RenderContent {
}
