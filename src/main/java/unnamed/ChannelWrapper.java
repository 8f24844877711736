/*
 * Wraps a Channel so that a coroutine job, built on CoroutineErrorHandler with the given context
 * and active flag, fronts every channel operation. Send, receive, poll, offer, close, iteration
 * and the select clauses all forward unchanged to the delegate. Cancellation goes through the job
 * instead: cancel turns a null cause into a JobCancellationException, and cancelInternal cancels
 * the delegate and then reports completion to the base class.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;
import kotlin.coroutines.CoroutineContext;
import kotlin.internal.LowPriorityInOverloadResolution;

import kotlinx.coroutines.ExperimentalCoroutinesApi;
import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.JobCancellationException;
import kotlinx.coroutines.ObsoleteCoroutinesApi;
import kotlinx.coroutines.channels.ChannelIterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChannelWrapper<E> extends CoroutineErrorHandler<UnitValue> implements Channel<E>
{
	/**
	 * The channel every operation is forwarded to; it is the same instance passed to the
	 * constructor, so closing or cancelling it elsewhere is seen through this wrapper too.
	 */
	@NotNull
	public final Channel<E> delegate;

	public ChannelWrapper(@NotNull CoroutineContext context, @NotNull Channel<E> channel, boolean active)
	{
		// The active flag goes only to the base class; this class does not read it again.
		super(context, active);
		this.delegate = channel;
	}

	@NotNull
	public final Channel<E> getDelegate()
	{
		return this.delegate;
	}

	@Override
	public void cancelInternal(@NotNull Throwable cause)
	{
		// The cause is first turned into a CancellationException by the ObservableBase helper, so
		// the same exception object reaches both the delegate and onCancelComplete.
		CancellationException cancellation = ObservableBase.cancelImpl$default(this, cause, null, 1, null);
		// The delegate is cancelled before completion is reported, so by the time onCancelComplete
		// runs the underlying channel has already received the cancellation.
		this.delegate.cancel(cancellation);
		onCancelComplete(cancellation);
	}

	@Override
	public final void cancel(@Nullable CancellationException exception)
	{
		CancellationException cause = exception;
		// A null cause is allowed; it is replaced with a JobCancellationException whose message
		// comes from ObservableBase and which names this wrapper as the job.
		if (exception == null) {
			cause = new JobCancellationException(ObservableBase.cancellationMessage(this), null, this);
		}
		cancelInternal(cause);
	}

	@Override
	@NotNull
	public ChannelIterator<E> iterator()
	{
		return this.delegate.iterator();
	}

	@Override
	public boolean offer(E element)
	{
		return this.delegate.offer(element);
	}

	@Override
	@Nullable
	public E poll()
	{
		return this.delegate.poll();
	}

	@Override
	@kotlin.Deprecated(level=DeprecationLevel.WARNING, message="Deprecated in favor of receiveOrClosed and receiveOrNull extension", replaceWith=@ReplaceWith(expression="receiveOrNull", imports={"kotlinx.coroutines.channels.receiveOrNull"}))
	@LowPriorityInOverloadResolution
	@ObsoleteCoroutinesApi
	@Nullable
	public Object receiveOrNull(@NotNull Continuation2<? super E> continuation)
	{
		return this.delegate.receiveOrNull(continuation);
	}

	@NotNull
	public final Channel<E> getChannel()
	{
		// Returns the wrapper itself rather than the delegate, so callers holding this channel
		// still route cancel through the job logic above.
		return this;
	}

	@Override
	@NotNull
	public Consumer<E> getOnReceive()
	{
		return this.delegate.getOnReceive();
	}

	@Override
	public boolean close(@Nullable Throwable cause)
	{
		return this.delegate.close(cause);
	}

	@Override
	public boolean isClosedForSend()
	{
		return this.delegate.isClosedForSend();
	}

	@Override
	@Nullable
	public Object send(E element, @NotNull Continuation2<? super UnitValue> continuation)
	{
		return this.delegate.send(element, continuation);
	}

	@Override
	@InternalCoroutinesApi
	@Nullable
	public Object receiveOrClosed(@NotNull Continuation2<? super ValueOrClosed<? extends E>> continuation)
	{
		return this.delegate.receiveOrClosed(continuation);
	}

	@Override
	@NotNull
	public Consumer<E> getOnReceiveOrNull()
	{
		return this.delegate.getOnReceiveOrNull();
	}

	@Override
	@ExperimentalCoroutinesApi
	public void invokeOnClose(@NotNull ParamInvoker<? super Throwable, UnitValue> handler)
	{
		this.delegate.invokeOnClose(handler);
	}
}
