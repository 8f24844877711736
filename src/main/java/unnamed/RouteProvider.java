package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A module's routing service.
 */
public interface RouteProvider extends IProvider {
}
