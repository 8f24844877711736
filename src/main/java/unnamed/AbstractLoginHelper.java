/*
 * Declares an abstract login helper that adds nothing to CancelHandler.
 */
package unnamed;

public abstract class AbstractLoginHelper extends CancelHandler{
}
