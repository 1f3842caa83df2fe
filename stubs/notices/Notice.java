// Stand-in for a library notice type that the app only checks for null.
package notices;

public class Notice {
}
