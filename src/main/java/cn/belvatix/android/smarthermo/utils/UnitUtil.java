/*
 * Converts lengths between centimetres and inches and weights among kilograms, pounds and jin,
 * rounding each result to one decimal place. The convertToCurrent methods compare a Growth
 * record's stored unit codes with the units UnitConfig currently selects and call the matching
 * pairwise converter, or only round when no conversion pair matches. calculateBmi divides
 * kilograms by height in centimetres converted to square metres.
 */
package cn.belvatix.android.smarthermo.utils;

import cn.belvatix.android.smarthermo.UnitConfig;
import cn.belvatix.be.model.bodystatus.Growth;
import cn.belvatix.be.unit.LengthUnit;
import cn.belvatix.be.unit.WeightUnit;

/**
 * 单位换算
 */
public class UnitUtil {

    /**
     * 厘米转换成英寸
     *
     * @param cm
     * @return
     */
    public static float convertCmToInch(float cm) {
        // 0.3937008 inches per centimetre; Math.round(x * 10) / 10f keeps one decimal rounding
        // half up, so 170 cm gives 66.929 and then 66.9.
        float inch = cm * 0.3937008f;
        return Math.round(inch * 10) / 10f;
    }

    /**
     * 英寸转换为厘米
     *
     * @param inch
     * @return
     */
    public static float convertInchToCm(float inch) {
        // Dividing by the same factor inverts convertCmToInch, but rounding in each direction can
        // shift the last decimal on a round trip.
        float cm = inch / 0.3937008f;
        return Math.round(cm * 10) / 10f;
    }

    /**
     * 千克转换成磅
     *
     * @param kg
     * @return
     */
    public static float convertKgToLb(float kg) {
        // 2.2046225 pounds per kilogram, so 10 kg gives 22.046 and rounds to 22.0.
        float lb = kg * 2.2046225f;
        return Math.round(lb * 10) / 10f;
    }

    /**
     * 磅转换成千克
     *
     * @param lb
     * @return
     */
    public static float convertLbToKg(float lb) {
        float kg = lb / 2.2046225f;
        return Math.round(kg * 10) / 10f;
    }

    /**
     * 千克转换成斤
     *
     * @param kg
     * @return
     */
    public static float convertKgToJin(float kg) {
        // One jin is taken as half a kilogram, so kilograms double, e.g. 3.25 kg gives 6.5.
        float lb = kg * 2f;
        return Math.round(lb * 10) / 10f;
    }

    /**
     * 磅转换成斤
     *
     * @param lb
     * @return
     */
    public static float convertLbToJin(float lb) {
        // Goes pounds to kilograms to jin in one expression and rounds once, which can differ in
        // the last decimal from chaining convertLbToKg and convertKgToJin, since that rounds
        // twice.
        float kg = lb / 2.2046225f * 2f;
        return Math.round(kg * 10) / 10f;
    }

    /**
     * 斤转换成磅
     *
     * @param jin
     * @return
     */
    public static float convertJinToLb(float jin) {
        float lb = 2.2046225f * jin / 2f;
        return Math.round(lb * 10) / 10f;
    }

    /**
     * 斤转换成千克
     *
     * @param jin
     * @return
     */
    public static float convertJinToKg(float jin) {
        float kg = jin / 2f;
        return Math.round(kg * 10) / 10f;
    }

    public static float convertToCurrentHeight(Growth growth) {
        float height;
        height = (float) growth.getHeight();
        // Height and head circumference share the record's length unit; a conversion happens only
        // when the stored unit differs from the isHeightCm setting, otherwise the stored value is
        // just rounded, which also covers a unit code matching neither CM nor INCH.
        if (growth.getLengthUnit() == LengthUnit.CM.getValue() && !UnitConfig.getInstance().isHeightCm()){
            height = UnitUtil.convertCmToInch(height);
        }else if (growth.getLengthUnit() == LengthUnit.INCH.getValue() && UnitConfig.getInstance().isHeightCm()){
            height = UnitUtil.convertInchToCm(height);
        }else {
            height = Math.round(height * 10) / 10f;
        }
        return height;
    }

    public static float convertToCurrentHead(Growth growth) {
        float head;
        head = (float) growth.getHeadCircumference();
        if (growth.getLengthUnit() == LengthUnit.CM.getValue() && !UnitConfig.getInstance().isHeightCm()){
            head = UnitUtil.convertCmToInch(head);
        }else if (growth.getLengthUnit() == LengthUnit.INCH.getValue() && UnitConfig.getInstance().isHeightCm()){
            head = UnitUtil.convertInchToCm(head);
        }else {
            head = Math.round(head * 10) / 10f;
        }
        return head;
    }

    public static float convertToCurrentWeight(Growth growth){
        float weight;
        weight = (float) growth.getWeight();
        // Six stored/display unit pairs are handled; the final branch covers matching units and
        // any unrecognised code, returning the stored weight rounded to one decimal.
        if (growth.getWeightUnit() == WeightUnit.KILOGRAM.getValue() && UnitConfig.getInstance().getWeightUnit() == UnitConfig.Weight.POUND.getValue()) {
            weight = UnitUtil.convertKgToLb(weight);
        } else if (growth.getWeightUnit() == WeightUnit.KILOGRAM.getValue() && UnitConfig.getInstance().getWeightUnit() == UnitConfig.Weight.JIN.getValue()) {
            weight = UnitUtil.convertKgToJin(weight);
        } else if (growth.getWeightUnit() == WeightUnit.POUND.getValue() && UnitConfig.getInstance().getWeightUnit() == UnitConfig.Weight.KILOGRAM.getValue()) {
            weight = UnitUtil.convertLbToKg(weight);
        } else if (growth.getWeightUnit() == WeightUnit.POUND.getValue() && UnitConfig.getInstance().getWeightUnit() == UnitConfig.Weight.JIN.getValue()) {
            weight = UnitUtil.convertLbToJin(weight);
        } else if (growth.getWeightUnit() == WeightUnit.JIN.getValue() && UnitConfig.getInstance().getWeightUnit() == UnitConfig.Weight.KILOGRAM.getValue()) {
            weight = UnitUtil.convertJinToKg(weight);
        } else if (growth.getWeightUnit() == WeightUnit.JIN.getValue() && UnitConfig.getInstance().getWeightUnit() == UnitConfig.Weight.POUND.getValue()) {
            weight = UnitUtil.convertJinToLb(weight);
        }else {
            weight = Math.round(weight * 10) / 10f;
        }
        return weight;
    }

    /**
     * calculate bmi
     * @param height
     * @param weight
     * @return
     */
    public static float calculateBmi(float height, float weight){
        float cmHeight = height;
        // Centimetres squared over 10000 gives square metres, so 170 cm and 65 kg give 2.89 and
        // 22.49, rounded to 22.5; a zero height divides to infinity or NaN in float math rather
        // than throwing.
        float m2Height = cmHeight*cmHeight/10000f;
        float bmi = weight / m2Height;
        return Math.round(bmi * 10) / 10f;
    }

}
