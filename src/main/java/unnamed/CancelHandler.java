/*
 * Abstract base that joins BaseTask with the Cancelable contract and declares no members of its
 * own.
 */
package unnamed;

public abstract class CancelHandler extends BaseTask implements Cancelable {
}
