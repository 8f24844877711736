/*
 * Results come back through the caller-supplied outCoord array instead of a return value.
 */
package unnamed;

/** Where a particle is after a time (the particle library's path generator): writes x and y into outCoord. */
public interface Gradient {
    void computePosition(float particleAccelerate, long elapsedTime, int[] outCoord);
}
