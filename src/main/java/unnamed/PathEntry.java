package unnamed;

/** One step of a found path: the class, the member followed, and its type (0 the root, 1 the superclass, 2 a field). */
public class PathEntry {
    public final String className;
    public final String member;
    public final int type;

    public PathEntry(String className, String member, int type) {
        this.className = className;
        this.member = member;
        this.type = type;
    }

    @Override
    public String toString() {
        return className + " " + member + " " + type;
    }
}
