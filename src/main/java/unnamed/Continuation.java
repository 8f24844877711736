package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RecentlyNonNull;

/**
 * 延续运算符：由上一个结果生成下一个 {@link TaskResult}.
 * <p>类型参数:
 *    <TResult> -输入的结果类型
 *    <TContinuationResult> -Continuation的结果类型
 */
public interface Continuation<TResult, TContinuationResult> {

  @NonNull
  TaskResult<TContinuationResult> continueWith(@RecentlyNonNull TResult task) throws Exception;
}
