/*
 * A route provider that reports its route name and its route path.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface RouteProvider2 extends IProvider {
    String getRouteName();
    String getRoutePath();
}
