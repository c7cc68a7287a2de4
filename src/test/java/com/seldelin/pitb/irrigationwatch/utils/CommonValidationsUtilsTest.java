/*
 * Checks the CommonValidationsUtils string helpers. isEmpty treats null, "" and the text "null" as
 * empty, but not "0". isEmptyOrOthers also treats "other" as empty, and isEmptyButNotNull does not
 * treat "null" as empty. trimString cuts at a word's end and adds "...".
 */
package com.seldelin.pitb.irrigationwatch.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The emptiness rules every form's isValid() rests on. */
public class CommonValidationsUtilsTest {

    @Test
    public void emptyCoversNullBlankAndTheTextNull() {
        assertTrue(CommonValidationsUtils.isEmpty(null));
        assertTrue(CommonValidationsUtils.isEmpty(""));
        assertTrue(CommonValidationsUtils.isEmpty("null"));
        assertFalse(CommonValidationsUtils.isEmpty("0"));
        assertTrue(CommonValidationsUtils.isEmptyOrOthers("other"));
        assertFalse(CommonValidationsUtils.isEmptyButNotNull("null"));
    }

    @Test
    public void trimmingAtASpaceKeepsTextWithNoSpaceAfterTheCut() {
        // With a limit of 8, "Irrigation Watch" is cut at the space after "Irrigation" (10
        // characters) and gets "..."; "Irrigation" has no space after the cut, so it comes back
        // whole, without "...".
        assertEquals("Irrigation...", CommonValidationsUtils.trimString("Irrigation Watch", 8, true));
        assertEquals("Irrigation", CommonValidationsUtils.trimString("Irrigation", 8, true));
    }
}
