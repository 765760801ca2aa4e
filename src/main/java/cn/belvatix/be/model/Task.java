/*
 * Keeps only a task's id from the reply; TaskType supplies the int codes 1 and 2 for the two
 * kinds.
 */
package cn.belvatix.be.model;

/**
 * A task from GET task.
 */
public class Task {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public enum TaskType {
        COMMON_TASK(1),
        SPECIFIC_TASK(2);

        private final int value;

        TaskType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
