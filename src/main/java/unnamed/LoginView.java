package unnamed;

/** The login screen as LoginPresenter drives it. */
public interface LoginView {
    void showError(String message);

    void onLoginSucceeded();
}
