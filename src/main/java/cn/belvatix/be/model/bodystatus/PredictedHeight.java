package cn.belvatix.be.model.bodystatus;

/**
 * An adult height predicted from the parents' heights.
 */
public class PredictedHeight {
    private double height;

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }
}
