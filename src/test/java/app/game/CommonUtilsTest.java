/*
 * Checks CommonUtils' lookup of constant names by integer code and its string-joining helpers,
 * including that appendIntAndString both returns the joined text and leaves that text in the
 * builder it was given.
 */
package app.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommonUtilsTest {
    @Test
    public void namesAndJoins() {
        assertEquals("VERTICAL_DIMENSION", CommonUtils.dimensionName(3));
        assertEquals("BASELINE", CommonUtils.dimensionName(8));
        // Code 9 has no dimension name, so the lookup answers with the text "null" rather than
        // throwing.
        assertEquals("null", CommonUtils.dimensionName(9));
        assertEquals("LINEAR", CommonUtils.interpolatorName(2));
        assertEquals("null", CommonUtils.interpolatorName(0));
        assertEquals("DROP_WORK_REQUEST", CommonUtils.workRequestPolicyName(2));
        assertEquals("a1-2", CommonUtils.joinMixed("a", 1, "-", 2));
        assertEquals("ab", CommonUtils.concatStrings("a", "b"));
        assertEquals("abc", CommonUtils.concatThree("a", "b", "c"));
        StringBuilder builder = new StringBuilder("x");
        assertEquals("x5y", CommonUtils.appendIntAndString(builder, 5, "y"));
        assertEquals("x5y", builder.toString());
    }
}
