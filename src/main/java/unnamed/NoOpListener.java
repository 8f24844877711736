/*
 * A shared singleton implementation of AppBootstrap2.InitHook that declares no members of its own.
 */
package unnamed;

public final class NoOpListener implements AppBootstrap2.InitHook {
	
	public static final NoOpListener instance = new NoOpListener();
}
