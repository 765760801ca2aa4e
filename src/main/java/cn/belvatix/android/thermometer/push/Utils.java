/*
 * Reports whether a push is a control message whose action is UploadLog. It returns false for
 * every other push type or action.
 */
package cn.belvatix.android.thermometer.push;

import cn.belvatix.be.model.Control;
import cn.belvatix.be.model.PushContents;

import com.basic.util.GsonUtil;

public class Utils {

    /**
     * 判断当前 PushMessage 的内容是否符合 “UploadLog”
     */
    public static boolean checkUpload(PushContents pushContents) {
        if (PushContents.Type.CONTROL.getValue().equals(pushContents.getType())) {
            // The body content is parsed with Gson as a Control only when the type matches
            // CONTROL.
            Control control = GsonUtil.getGson().fromJson(pushContents.getBody().getContent().toString(), Control.class);
            if (Control.Action.UploadLog.getName().equals(control.getAction())) {
                return true;
            }
        }
        return false;
    }
}
