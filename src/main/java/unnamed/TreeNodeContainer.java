package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 拥有子个例的Named
 */
public interface TreeNodeContainer extends Named {
    // 获取子个例
    @NotNull List<Named> getChildren();
}
