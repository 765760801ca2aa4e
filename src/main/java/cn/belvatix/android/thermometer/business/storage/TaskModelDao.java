/*
 * Reads and replaces a member's stored tasks by task type, keeping one cached list per type.
 * updateTasks turns each incoming Task into a TaskModel by a JSON round trip and carries over show
 * and done state from cached rows with the same task id. It then deletes the stored rows for that
 * member and type and saves the new rows in a transaction. Finally refreshTask drops and reloads
 * the cache, so later getTasks calls see the new rows.
 */
package cn.belvatix.android.thermometer.business.storage;

import cn.belvatix.be.model.Task;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.basic.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskModelDao {

    /**
     * Per-type caches for one member, filled on first read and held until refreshTask clears them
     * or another member is read. Callers share the same list object.
     */
    private static List<TaskModel> commonList;
    private static List<TaskModel> specificList;
    private static int commonMemberId;
    private static int specificMemberId;

    /**
     * Returns the cached list when it belongs to this member; otherwise it queries the table and
     * caches the result. A type outside the two cases returns null, and a null type throws from
     * the switch.
     */
    static List<TaskModel> getTasks(int familyMemberId, Task.TaskType taskType) {
        List<TaskModel> list = null;

        switch (taskType) {
            case COMMON_TASK:
                if (commonList == null || commonMemberId != familyMemberId) {
                    commonList = getTaskList(familyMemberId, taskType);
                    commonMemberId = familyMemberId;
                }
                list = commonList;
                break;
            case SPECIFIC_TASK:
                if (specificList == null || specificMemberId != familyMemberId) {
                    specificList = getTaskList(familyMemberId, taskType);
                    specificMemberId = familyMemberId;
                }
                list = specificList;
                break;
        }

        return list;
    }

    private static List<TaskModel> getTaskList(int familyMemberId, Task.TaskType taskType) {
        return new Select().from(TaskModel.class)
                           .where("memberId = ? and type = ?", familyMemberId, taskType)
                           .execute();
    }

    /**
     * Clearing one cache and then calling getTasks reloads it at once, also recording this member
     * as the cached one.
     */
    private static void refreshTask(int familyMemberId, Task.TaskType taskType) {

        switch (taskType) {
            case COMMON_TASK:
                commonList = null;
                break;
            case SPECIFIC_TASK:
                specificList = null;
                break;
        }

        getTasks(familyMemberId, taskType);
    }

    static void updateTasks(List<Task> taskList, int familyMemberId, Task.TaskType taskType) {
        // A null list changes nothing, but an empty list still reaches the delete below and leaves
        // the member with no tasks of this type.
        if (taskList == null) return;

        List<TaskModel> oldList = getTasks(familyMemberId, taskType);
        List<TaskModel> list = new ArrayList<>();

        String json;
        TaskModel taskModel;
        for (Task t : taskList) {
            json = GsonUtil.getGson().toJson(t);
            taskModel = GsonUtil.getGson().fromJson(json, TaskModel.class);
            taskModel.setTaskId(t.getId());
            taskModel.setMemberId(familyMemberId);

            // keep the local show and done state of tasks that already existed
            if (oldList != null) {
                for (TaskModel oldTask : oldList) {
                    if (oldTask.getTaskId() == taskModel.getTaskId()) {
                        taskModel.setShowFlag(oldTask.isShowFlag());
                        // Old done state becomes a day stamp. A task done yesterday by stamp only
                        // reads false and is cleared, while one done today, or done by doneFlag,
                        // is stamped with today.
                        taskModel.setDone(oldTask.isDone());
                        break;
                    }
                }
            }

            list.add(taskModel);
        }

        // Only the saves below share the transaction; this delete is executed before the
        // transaction begins.
        new Delete().from(TaskModel.class)
                    .where("memberId = ? and type = ?", familyMemberId, taskType)
                    .execute();

        ActiveAndroid.beginTransaction();
        try {
            for (TaskModel t : list) {
                // Specific tasks are always shown, overriding any show flag carried over above.
                if (taskType.equals(Task.TaskType.SPECIFIC_TASK)) {
                    t.setShowFlag(true);
                }
                t.save();
            }

            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }

        refreshTask(familyMemberId, taskType);
    }
}
