/*
 * Holds the three body measurements of one growth entry as doubles, with the unit codes stored
 * beside them rather than converted. Two records in different units can only be compared after the
 * caller reads lengthUnit and weightUnit together with the numbers.
 */
package cn.belvatix.be.model.bodystatus;

/**
 * A growth record. Height and head circumference are in lengthUnit (a LengthUnit code), weight in
 * weightUnit (a WeightUnit code).
 */
public class Growth {
    /**
     * A value never set reads as 0.0, which this class cannot tell apart from a measured zero.
     */
    private double height;
    private double weight;
    private double headCircumference;
    private int lengthUnit;
    private int weightUnit;

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getHeadCircumference() {
        return headCircumference;
    }

    public void setHeadCircumference(double headCircumference) {
        this.headCircumference = headCircumference;
    }

    public int getLengthUnit() {
        return lengthUnit;
    }

    public void setLengthUnit(int lengthUnit) {
        this.lengthUnit = lengthUnit;
    }

    public int getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }
}
