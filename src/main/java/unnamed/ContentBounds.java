package unnamed;

/**
 * Exposes the edges of a content area.
 */
public interface ContentBounds extends BoundsBase {

  int getContentLeft();
  int getContentTop();
  int getContentRight();
  int getContentBottom();
}
