/*
 * Abstract handler contract over BaseComponent: subclasses resolve nullable requests into results,
 * expose a value, dispatch events and release; clearState defaults to nothing.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseHandler extends BaseComponent
{
	@Nullable
	public abstract Result2 resolve (@Nullable final Request2 request);
	
	public void clearState ()
	{
	}
	
	public abstract void release ();
	
	@Nullable
	public abstract Object getValue ();
	
	public abstract void dispatchEvent (@NotNull final Callback2<?> aEventCallback);
}
