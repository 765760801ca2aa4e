package cn.belvatix.be.model;

/**
 * The content of a CONTROL push: the action the app is told to run.
 */
public class Control {
    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Actions by their wire name.
     */
    public enum Action {
        UploadLog("UploadLog");

        private final String name;

        Action(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
