package unnamed;

/** The extra params an AppLogConfig gives (none); nothing reads a member of them. */
public interface ParamHolder {
}
