/*
 * Settings3 extension that reads and writes a maximum zoom factor as a float.
 */
package unnamed;

public interface ZoomLimits extends Settings3 {

    float getMaxZoom();

    void setMaxZoom(float maxZoom);

}
