package unnamed;

/** The receiver a visibility is checked from (BaseVisibility); nothing calls a member of it. */
public interface AdParent {
}
