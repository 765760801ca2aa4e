/*
 * ActiveAndroid table row for one task assigned to a family member. It holds type, language, user
 * and stage enums, plus local show and done state. Completion is tracked two ways: a persistent
 * doneFlag, and a day stamp that setDone writes and isDone compares against the current day. A
 * task marked through setDone therefore reads as done only until the day changes, while a doneFlag
 * of true keeps it done on any day.
 */
package cn.belvatix.android.thermometer.business.storage;

import cn.belvatix.be.model.Language;
import cn.belvatix.be.model.PeriodStageType;
import cn.belvatix.be.model.Task;
import cn.belvatix.be.model.UserType;
import cn.belvatix.be.model.bodystatus.BodyStatus;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.basic.util.TimeUtil;

import java.util.Calendar;

@Table(name = "TaskModel")
public class TaskModel extends Model {

    /**
     * Task id copied in by TaskModelDao from the incoming Task, separate from the row id that
     * Model assigns.
     */
    @Column(name = "taskId")
    private int taskId;
    @Column(name = "type")
    private Task.TaskType type;
    @Column(name = "iconUri")
    private String iconUri;
    @Column(name = "content")
    private String content;
    @Column(name = "language")
    private Language language;
    @Column(name = "userType")
    private UserType userType;
    @Column(name = "stageType")
    private PeriodStageType stageType;
    @Column(name = "bodyStatusType")
    private BodyStatus.StatusType bodyStatusType;
    @Column(name = "showFlag")
    private boolean showFlag;//是否显示true表示显示。false表示不显示
    @Column(name = "memberId")
    private int memberId;
    @Column(name = "doneFlag")
    private boolean doneFlag;
    @Column(name = "timestamp")
    private int timestamp;//完成当天的开始时间戳

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public Task.TaskType getType() {
        return type;
    }

    public void setType(Task.TaskType type) {
        this.type = type;
    }

    public String getIconUri() {
        return iconUri;
    }

    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public UserType getUserType() {
        return userType;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    public PeriodStageType getStageType() {
        return stageType;
    }

    public void setStageType(PeriodStageType stageType) {
        this.stageType = stageType;
    }

    public BodyStatus.StatusType getBodyStatusType() {
        return bodyStatusType;
    }

    public void setBodyStatusType(BodyStatus.StatusType bodyStatusType) {
        this.bodyStatusType = bodyStatusType;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public boolean isDoneFlag() {
        return doneFlag;
    }

    public void setDoneFlag(boolean doneFlag) {
        this.doneFlag = doneFlag;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Passing true records the current day's begin stamp and leaves doneFlag as it is; passing
     * false clears both the flag and the stamp, so isDone then returns false.
     */
    public void setDone(boolean done) {
        if (done) {
            Calendar c = Calendar.getInstance();
            // Reduces the current time to its day-begin value before stamping, so every call on
            // the same day writes the same number.
            long startTime = TimeUtil.getDateBeginTimeInMillis(c.getTimeInMillis());
            this.timestamp = TimeUtil.getTimestamp(startTime);
        } else {
            this.doneFlag = false;
            this.timestamp = 0;
        }
    }

    /**
     * Recomputes today's stamp the same way setDone does. For example, a task stamped on one day
     * gets a different stamp the next day, so the result then falls back to doneFlag alone.
     */
    public boolean isDone() {
        Calendar c = Calendar.getInstance();
        long startTime = TimeUtil.getDateBeginTimeInMillis(c.getTimeInMillis());
        int stampTime = TimeUtil.getTimestamp(startTime);
        // Either condition is enough; setDone(false) is the only method here that clears both in
        // one call.
        return this.timestamp == stampTime || isDoneFlag();
    }
}
