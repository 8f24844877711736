package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 值处理器抽象类
 * 
 * 这是一个抽象类，定义了处理关键帧值的接口，子类需要实现 process 方法。
 */
public abstract class ValueProcessor {

    /**
     * 处理关键帧值
     * 
     * @param keyframe 要处理的值，不可为空
     * @return 处理后的值，不可为空
     */
    @NotNull
    public abstract KeyframeValue process(@NotNull KeyframeValue keyframe);
}
