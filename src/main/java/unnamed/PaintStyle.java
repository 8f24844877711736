package unnamed;

/** How a particle's shape is painted (the particle library's particle configuration). */
public interface PaintStyle {
    int getColor();

    float getStrokeWidth();

    float getRadius();
}
