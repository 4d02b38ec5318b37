/*
 * Checks the static validators and formatters in utils directly, without any screen: phone and ID
 * card checks, the trade-password rule and its salted MD5, and money and weight formats. Each
 * accepted input is paired with rejected ones that differ from it in one respect.
 */
package com.ralmelin.goodsowner.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The input and format rules that the jobs' screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    @Test
    public void phoneAndIdCardChecks() {
        assertTrue(RegulerUtil.checkCellphone("13800000001"));
        // Rejected: a number starting 12, and one of only ten digits.
        assertFalse(RegulerUtil.checkCellphone("12800000001"));
        assertFalse(RegulerUtil.checkCellphone("1380000000"));

        assertTrue(IDCheckUtil.IDCheck("11010519491231002X"));
        assertFalse(IDCheckUtil.IDCheck("110105194912310021"));   // wrong check digit
        assertFalse(IDCheckUtil.IDCheck("11010519491331002X"));   // no 13th month
        // Sixteen digits are too short.
        assertFalse(IDCheckUtil.IDCheck("1101051949123100"));
    }

    @Test
    public void tradePasswordIsSixDigitsNeitherRepeatedNorInARow() {
        assertTrue(NumberUtils.checkTradePSW("135790"));
        assertFalse(NumberUtils.checkTradePSW("13579"));
        assertFalse(NumberUtils.checkTradePSW("13579a"));
        // Six equal digits and six-digit ascending or descending runs are all rejected.
        assertFalse(NumberUtils.checkTradePSW("888888"));
        assertFalse(NumberUtils.checkTradePSW("123456"));
        assertFalse(NumberUtils.checkTradePSW("654321"));
        // the trade password travels as a salted MD5
        assertEquals("baceb9140802d448a19caedf6b400e16", MD5Utils.MD5("135790", "2"));
    }

    @Test
    public void moneyAndWeightFormats() {
        // formatMoney rounds 35.298 to two places with a ￥ prefix and also takes a string;
        // formatMoney2 turns an empty string into 0.00 with no prefix.
        assertEquals("￥35.30", CommonUtils.formatMoney(35.298));
        assertEquals("￥1500.00", CommonUtils.formatMoney("1500.0"));
        assertEquals("0.00", CommonUtils.formatMoney2(""));
        // formatWeight and DoubleToString drop trailing zeros: 12.50 gives 12.5, and 1.0 gives 1.
        assertEquals("12.5", CommonUtils.formatWeight(12.50));
        assertEquals("1", CommonUtils.formatWeight(1.0));
        assertEquals("1.5", StringUtils.DoubleToString(1.5));
        assertEquals("10", StringUtils.DoubleToString(10.0));
    }
}
