package unnamed;

/**
 * 过滤器抽象类，用于判定一个命名任务对象是否符合条件
 */
public abstract class Filter2 {

    /**
     * 判断给定的命名任务对象是否满足过滤条件
     *
     * @param input 命名任务对象
     * @return 如果满足条件，返回 true；否则返回 false
     */
    public abstract boolean accept(final NamedTask input);
}
