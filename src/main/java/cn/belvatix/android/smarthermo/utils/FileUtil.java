package cn.belvatix.android.smarthermo.utils;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 文件读取
 */
public class FileUtil {

    /**
     * The text of an asset (UTF-8), each line ended by "\n"; an empty string when the asset
     * cannot be read.
     */
    public static String readFromAssets(Context context, String fileName) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            Logger.e(e, "readFromAssets " + fileName);
            return "";
        }
        return text.toString();
    }
}
