/*
 * Decides per request whether it passes: true accepts, false rejects.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 请求过滤器
 */
public interface Filter {
    boolean accept(@NonNull Request2 request);
}
