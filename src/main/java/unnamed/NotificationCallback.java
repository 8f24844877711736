package unnamed;

/** What a notification's click and dismiss lead to (see {@link NotificationActionReceiver}). */
public interface NotificationCallback {
    void onClick();

    void onDismiss();
}
