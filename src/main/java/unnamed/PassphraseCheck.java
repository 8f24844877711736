package unnamed;

/** Whether a WEP password is a raw hexadecimal key (40, 104 or 232 bits), which WifiConfiguration takes unquoted. */
public final class PassphraseCheck {
    private PassphraseCheck() {
    }

    public static boolean isRawKey(String password) {
        int length = password.length();
        return (length == 10 || length == 26 || length == 58) && password.matches("[0-9A-Fa-f]*");
    }
}
