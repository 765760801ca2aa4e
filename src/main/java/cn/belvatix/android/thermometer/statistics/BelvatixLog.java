/*
 * Sets up the Logger library to write through a SaveLogsTool, and forwards the app's open or
 * closed state to that tool. initialize must run before changeAppState, otherwise changeAppState
 * has no tool to call.
 */
package cn.belvatix.android.thermometer.statistics;

import android.content.Context;

import cn.belvatix.android.thermometer.statistics.log.SaveLogsTool;

import com.orhanobut.logger.Logger;

public class BelvatixLog {

    private static SaveLogsTool saveLogsTool;

    /**
     * 初始化日志
     *
     * @param parentPath 日志标签
     * @param isDebug    是否使用DEBUG模式 true：将记录详细信息
     */
    public static void initialize(Context context, String parentPath, boolean isDebug) {
        saveLogsTool = new SaveLogsTool(context);

        // Debug mode prints three call frames per log line; release mode prints none and leaves
        // out the thread header.
        if (isDebug) {//DEBUG模式输出所有信息
            Logger.init(parentPath)//设置日志标签
                    .methodCount(3)//显示的方法调用数
                    .logAdapter(saveLogsTool);//设置log保存工具对象
        } else {
            Logger.init(parentPath)//设置日志标签
                    .methodCount(0)//不显示方法调用
                    .hideThreadInfo()//不显示线程信息
                    .logAdapter(saveLogsTool);//设置log保存工具对象
        }
    }


    /**
     * 修改app的开启或者关闭状态
     *
     * @param flag true：开启
     */
    static void changeAppState(boolean flag) {
        saveLogsTool.changeAppState(flag);
    }

}
