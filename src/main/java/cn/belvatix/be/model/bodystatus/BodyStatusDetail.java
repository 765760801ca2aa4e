package cn.belvatix.be.model.bodystatus;

/**
 * Base of the record details. It holds no fields, so two details of the same class are equal here
 * and the subclasses compare their own fields.
 */
public class BodyStatusDetail {

    @Override
    public boolean equals(Object o) {
        return this == o || (o != null && getClass() == o.getClass());
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
