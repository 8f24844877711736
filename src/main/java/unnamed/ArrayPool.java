/*
 * Lets a pool handle one array type without knowing it: getSize and getElementSize together give
 * an array's byte weight, and newArray makes an array of a requested length.
 */
package unnamed;

/**
 * What an array pool needs to know of one kind of array (Glide's array adapter, which Glide keeps package-private):
 * an array's size, a new array, the log tag and the bytes of one element. ImageTypeUtils and GifBitmapProvider
 * take Glide's own ArrayPool.
 */
public interface ArrayPool<T> {
    int getSize(T array);

    T newArray(int length);

    String getTag();

    int getElementSize();
}
