package unnamed;

/** The declaration a visibility is checked against (BaseVisibility, TargetHolder); nothing calls a member of it. */
public interface AdTarget {
}
