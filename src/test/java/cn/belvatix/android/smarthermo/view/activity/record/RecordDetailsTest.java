/*
 * Pins down the exact JSON that Gson writes for each kind of record detail: growth, symptoms,
 * food, medicine, diary note, sleep and stool. Each object is filled through its setters and
 * compared as a whole string. That makes the field names, their order and the handling of unset
 * fields all part of the check.
 */
package cn.belvatix.android.smarthermo.view.activity.record;

import static org.junit.Assert.assertEquals;

import cn.belvatix.be.model.bodystatus.DailyNotes;
import cn.belvatix.be.model.bodystatus.FoodInfo;
import cn.belvatix.be.model.bodystatus.GeneralSymptomsInfo;
import cn.belvatix.be.model.bodystatus.Growth;
import cn.belvatix.be.model.bodystatus.PooPoo;
import cn.belvatix.be.model.bodystatus.SleepInfo;

import com.basic.util.GsonUtil;
import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;

/**
 * The detail of each kind of record, as the record pages build it, in the JSON the server keeps and reads (growth
 * sizes and units for the growth advice, stool texture and colour for the stool advice, sleep hours for the diary).
 */
public class RecordDetailsTest {

    /**
     * One Gson from GsonUtil, the same one the app uses, so its settings decide which fields
     * appear and how.
     */
    private final Gson gson = GsonUtil.getGson();

    @Test
    public void eachKindIsWrittenUnderTheNamesTheServerReads() {
        Growth growth = new Growth();
        growth.setHeight(68.5);
        growth.setWeight(8.2);
        // The value is set as 43 but written as 43.0, because the field holds a double.
        growth.setHeadCircumference(43);
        growth.setLengthUnit(1);
        growth.setWeightUnit(1);
        assertEquals("{\"height\":68.5,\"weight\":8.2,\"headCircumference\":43.0,\"lengthUnit\":1,\"weightUnit\":1}", gson.toJson(growth));

        GeneralSymptomsInfo symptoms = new GeneralSymptomsInfo();
        // Symptoms are flags combined with OR into one int. The JSON carries only the combined
        // value, 1026 here.
        symptoms.setGeneralSymptoms(GeneralSymptomsInfo.GeneralSymptomsType.COUGH.getValue() | GeneralSymptomsInfo.GeneralSymptomsType.FEVER.getValue());
        symptoms.setCustom("after the bath");
        assertEquals("{\"generalSymptoms\":1026,\"custom\":\"after the bath\"}", gson.toJson(symptoms));

        FoodInfo food = new FoodInfo();
        food.setBreastPosition(FoodInfo.BreastPosition.LEFT.getValue());
        food.setBreastMilkDuration(15);
        food.setMilkVolume(120);
        food.setComplementaryFood(FoodInfo.ComplementaryFood.BROCCOLI.getValue());
        food.setCustom("pear");
        // The JSON order here is not the order of the setter calls: custom is written before
        // complementaryFood.
        assertEquals("{\"breastPosition\":1,\"breastMilkDuration\":15,\"milkVolume\":120,\"custom\":\"pear\",\"complementaryFood\":2}",
                gson.toJson(food));

        DailyNotes medicine = new DailyNotes();
        medicine.setContent("2.5 ml");
        medicine.setBabyMedicine(DailyNotes.BabyMedicine.IBUPROFEN.getValue());
        // setBabyMedicine writes the key babyMedicines, plural. The unset imageUrls field does not
        // appear at all.
        assertEquals("{\"content\":\"2.5 ml\",\"babyMedicines\":2}", gson.toJson(medicine));

        DailyNotes note = new DailyNotes();
        note.setContent("park");
        note.setImageUrls(Arrays.asList("diary/a.jpg", "diary/b.jpg"));
        // A note with no medicine still writes babyMedicines as 0, while the photo list appears
        // only once it is set.
        assertEquals("{\"content\":\"park\",\"babyMedicines\":0,\"imageUrls\":[\"diary/a.jpg\",\"diary/b.jpg\"]}", gson.toJson(note));

        SleepInfo sleep = new SleepInfo();
        sleep.setStartTime(1700000000);
        sleep.setEndTime(1700033400);
        // Sleep hours are stored separately from the times. Worked example: 1700033400 −
        // 1700000000 = 33400 s, and 33400 / 3600 ≈ 9.28, which the page would give as 9.3.
        sleep.setSleepHours(9.3f);
        assertEquals("{\"startTime\":1700000000,\"endTime\":1700033400,\"sleepHours\":9.3}", gson.toJson(sleep));

        PooPoo poo = new PooPoo();
        poo.setTexture(PooPoo.Texture.FIRM.getValue());
        poo.setColor(PooPoo.Color.BROWN.getValue());
        poo.setNote("");
        poo.setImageUrl("poo/1.jpg");
        // An empty note is written as "" rather than being left out, unlike the unset fields
        // above.
        assertEquals("{\"texture\":5,\"color\":5,\"note\":\"\",\"imageUrl\":\"poo/1.jpg\"}", gson.toJson(poo));
    }
}
