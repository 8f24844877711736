package unnamed;

/** What a state handler is updated with (CameraView's ActionHolder there); no member of it is called. */
public interface ItemState {
}
