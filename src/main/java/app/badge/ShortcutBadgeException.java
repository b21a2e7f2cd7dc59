/*
 * Checked exception for failed badge updates; it carries a message and, optionally, an underlying
 * cause.
 */
package app.badge;

public class ShortcutBadgeException extends Exception {
    public ShortcutBadgeException(String message) {
        super(message);
    }

    public ShortcutBadgeException(String message, Exception cause) {
        super(message, cause);
    }
}
