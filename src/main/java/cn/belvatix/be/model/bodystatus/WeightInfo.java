/*
 * Records a weight and its unit code for one body-status entry on top of BodyStatusDetail; equals
 * and hashCode add these two fields to the superclass comparison.
 */
package cn.belvatix.be.model.bodystatus;

import cn.belvatix.be.EnumField;
import cn.belvatix.be.unit.WeightUnit;

@Deprecated
public class WeightInfo extends BodyStatusDetail {
    private double weight;
    @EnumField(WeightUnit.class)
    private int unit;

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        return "WeightInfo{" +
                "weight=" + weight +
                ", unit=" + unit +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        WeightInfo that = (WeightInfo) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with the bit-based hash below.
        return Double.compare(that.weight, weight) == 0 &&
                unit == that.unit;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        long temp;
        // Folds the 64 bits of the double into an int by XORing its high and low halves, the same
        // step Double.hashCode uses.
        temp = Double.doubleToLongBits(weight);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + unit;
        return result;
    }

    public enum Unit {
        UNKNOWN(0),
        KILOGRAM(1),
        POUND(2);

        private final int value;

        Unit(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
