package cn.belvatix.android.thermometer.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

/**
 * Base of the Room entities: the auto-generated Id column, last in every table. A new model has
 * no Id until Room inserts it and a read sets it, so getModelId returning 0 means "not stored
 * yet". Serializable so a model passed through an Intent keeps its Id and is updated, not
 * inserted again.
 */
public class Model implements Serializable {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "Id")
    private Integer Id;

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        this.Id = id;
    }

    /**
     * The Id as an int, 0 while the row is not stored.
     */
    public int getModelId() {
        return Id == null ? 0 : Id;
    }
}
