// Stand-in for a library token type that the app only checks for null.
package tokens;

public class Token {
}
