/*
 * Callback that receives a single payload and returns nothing.
 */
package unnamed;

public interface Consumer2 {
    void accept(Payload payload);
}
