/*
 * Checks IdCardUtils. isValid18 accepts an 18-character number only when its last character
 * matches the check digit, with X in either case, and rejects a wrong length or a letter at the
 * front. convert15To18 turns a 15-digit number into the 18-character form, here ending in a
 * lower-case x, and returns null for 14 digits.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdCardUtilsTest {

    @Test
    public void checkDigitDecidesValidity() {
        assertTrue(IdCardUtils.isValid18("11010519491231002X"));
        assertTrue(IdCardUtils.isValid18("11010519491231002x"));
        assertFalse(IdCardUtils.isValid18("110105194912310021"));
        assertFalse(IdCardUtils.isValid18("1101051949123100"));
        assertFalse(IdCardUtils.isValid18("A1010519491231002X"));
    }

    @Test
    public void fifteenDigitsConvertToEighteen() {
        assertEquals("11010519491231002x", IdCardUtils.convert15To18("110105491231002"));
        assertTrue(IdCardUtils.isValidAny("110105491231002"));
        assertEquals(null, IdCardUtils.convert15To18("11010549123100"));
    }
}
