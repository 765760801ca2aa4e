/*
 * Checks that enum code lookups map each stored value back to its constant and handle unknown
 * input. Time zones fall back to UNKNOWN for an unknown name, an empty string or an unknown
 * number, and stool texture and color fall back to UNKNOWN, while status types give null. The
 * choice masks for symptoms, medicines, complementary food and temperature flags must each give
 * every constant a distinct single bit.
 */
package cn.belvatix.be.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.belvatix.be.model.bodystatus.BodyStatus;
import cn.belvatix.be.model.bodystatus.DailyNotes;
import cn.belvatix.be.model.bodystatus.FoodInfo;
import cn.belvatix.be.model.bodystatus.GeneralSymptomsInfo;
import cn.belvatix.be.model.bodystatus.PooPoo;

import java.util.Arrays;

import org.junit.Test;

/**
 * The code lookups and bit masks that stored records, SQL and the record screens rely on.
 */
public class CodesTest {

    @Test
    public void timeZonesRoundTripAndUnknownZonesFallBack() {
        TimeZone istanbul = TimeZone.fromString("Europe/Istanbul");
        assertEquals(TimeZone.EUROPE_ISTANBUL, istanbul);
        assertEquals("Europe/Istanbul", TimeZone.fromValue(istanbul.getValue()).getTimeZone());
        assertEquals(TimeZone.UNKNOWN, TimeZone.fromString("Mars/Olympus_Mons"));
        assertEquals(TimeZone.UNKNOWN, TimeZone.fromString(""));
        assertEquals(TimeZone.UNKNOWN, TimeZone.fromValue(9999));
    }

    @Test
    public void recordKindsAndStoolCodes() {
        // The number 16 is written out, not read from the enum, so renumbering daily notes would
        // fail here.
        assertEquals(BodyStatus.StatusType.DAILY_NOTES, BodyStatus.StatusType.fromValue(16));
        assertEquals(BodyStatus.StatusType.POO_POO, BodyStatus.StatusType.fromValue(BodyStatus.StatusType.POO_POO.getValue()));
        // Unlike the other lookups, an unknown status type gives null, so callers must check for
        // it.
        assertNull(BodyStatus.StatusType.fromValue(0));
        assertEquals(PooPoo.Texture.HARD, PooPoo.Texture.fromValue(PooPoo.Texture.HARD.getValue()));
        assertEquals(PooPoo.Texture.UNKNOWN, PooPoo.Texture.fromValue(99));
        assertEquals(PooPoo.Color.BLACK, PooPoo.Color.fromValue(PooPoo.Color.BLACK.getValue()));
        assertEquals(PooPoo.Color.UNKNOWN, PooPoo.Color.fromValue(-1));
    }

    @Test
    public void masksGiveEveryChoiceItsOwnBit() {
        GeneralSymptomsInfo.GeneralSymptomsType[] symptoms = GeneralSymptomsInfo.GeneralSymptomsType.values();
        // The first symptom must be 0, so it is checked on its own and skipped in the bit check,
        // where it would fail the one-bit rule.
        assertEquals(0, symptoms[0].getValue());
        assertOwnBits(Arrays.stream(symptoms).skip(1).mapToInt(GeneralSymptomsInfo.GeneralSymptomsType::getValue).toArray());
        assertOwnBits(Arrays.stream(DailyNotes.BabyMedicine.values()).mapToInt(DailyNotes.BabyMedicine::getValue).toArray());
        assertOwnBits(Arrays.stream(FoodInfo.ComplementaryFood.values()).mapToInt(FoodInfo.ComplementaryFood::getValue).toArray());
        assertOwnBits(Arrays.stream(Temperature.Flag.values()).mapToInt(Temperature.Flag::getValue).toArray());
    }

    /**
     * Each value must have exactly one bit set and share it with no earlier value. For 1, 2, 4 the
     * mask grows 1, 3, 7, while a repeated 2 would find 3 & 2 nonzero and fail.
     */
    private static void assertOwnBits(int... bits) {
        int mask = 0;
        for (int bit : bits) {
            assertTrue(Integer.bitCount(bit) == 1 && (mask & bit) == 0);
            mask |= bit;
        }
    }
}
