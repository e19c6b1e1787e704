package app.core;

/**
 * Adds nothing to AuthException; both strings pass straight to its constructor.
 */
public class StringPairEntry extends AuthException {
    public StringPairEntry(String str, String str2) {
        super(str, str2);
    }
}
