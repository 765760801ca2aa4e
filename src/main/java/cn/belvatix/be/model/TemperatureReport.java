/*
 * Wraps the readings list of a report; the setter stores the list given and the getter returns it,
 * with no copy.
 */
package cn.belvatix.be.model;

import java.util.List;

/**
 * The readings of a report span.
 */
public class TemperatureReport {
    private List<Temperature> reportData;

    public List<Temperature> getReportData() {
        return reportData;
    }

    public void setReportData(List<Temperature> reportData) {
        this.reportData = reportData;
    }
}
