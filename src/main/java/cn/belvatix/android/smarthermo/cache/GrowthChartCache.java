/*
 * Builds and caches the reference curves for growth charts. There are 24 datasets: height, weight,
 * head and BMI, each split by sex and into three age spans. Each public getter fills its own field
 * lazily on its first call. putReferLine creates five empty series, the getter reads one or two
 * text assets through FileUtil and splits them into lines and space-separated columns, and it
 * passes selected rows to handleDataLong (height) or handleDataShort (weight, head, BMI), which
 * append one GrowthEntry per series at a computed x. Later calls return the stored field without
 * reading assets again, so the Context is only used on the first call.
 */
package cn.belvatix.android.smarthermo.cache;

import android.content.Context;
import android.text.TextUtils;

import cn.belvatix.android.smarthermo.model.growth.GrowthEntry;
import cn.belvatix.android.smarthermo.utils.FileUtil;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class GrowthChartCache {

    /**
     * Created eagerly when the class is initialised, so getInstance never returns null and every
     * caller shares the same 24 cached fields.
     */
    private static GrowthChartCache instance = new GrowthChartCache();

    /**
     * Each of these fields stays null until its getter runs. Afterwards it holds exactly five
     * series from putReferLine, and all five are empty when the asset text could not be read.
     */
    private List<List<Entry>> heightFirstBoy; //6月内标准身高男
    private List<List<Entry>> heightFirstGirl; //6月内标准身高女
    private List<List<Entry>> heightSecondBoy; //6m~2y
    private List<List<Entry>> heightSecondGirl;
    private List<List<Entry>> heightThirdBoy; //2~5y
    private List<List<Entry>> heightThirdGirl;

    private List<List<Entry>> weightFirstBoy; //6月内标准体重男
    private List<List<Entry>> weightFirstGirl; //6月内标准体重女
    private List<List<Entry>> weightSecondBoy; //6m~2y
    private List<List<Entry>> weightSecondGirl;
    private List<List<Entry>> weightThirdBoy; //2~5y
    private List<List<Entry>> weightThirdGirl;

    private List<List<Entry>> headFirstBoy; //6月内标准头围男
    private List<List<Entry>> headFirstGirl; //6月内标准头围女
    private List<List<Entry>> headSecondBoy; //6m~2y
    private List<List<Entry>> headSecondGirl;
    private List<List<Entry>> headThirdBoy; //2~5y
    private List<List<Entry>> headThirdGirl;

    private List<List<Entry>> bmiFirstBoy; //6月内标准bmi男
    private List<List<Entry>> bmiFirstGirl; //6月内标准bmi女
    private List<List<Entry>> bmiSecondBoy; //6m~2y
    private List<List<Entry>> bmiSecondGirl;
    private List<List<Entry>> bmiThirdBoy;  //2~5y
    private List<List<Entry>> bmiThirdGirl;

    /**
     * Private, so the eagerly created instance is the only one.
     */
    private GrowthChartCache() {}

    /**
     * 返回单例
     */
    public static GrowthChartCache getInstance() {
        return instance;
    }

    /**
     * 6月内标准身高男
     */
    public List<List<Entry>> getHeightFirstBoy(Context context) {
        // The null check is the only cache guard. The field is assigned before parsing, so an
        // exception thrown while parsing leaves a partly filled list that later calls return as
        // is.
        if (heightFirstBoy == null) {
            heightFirstBoy = new ArrayList<>();
            // The five series must exist before any handleDataLong call, because that method
            // appends to them by index 0 to 4.
            putReferLine(heightFirstBoy);
            String text1 = FileUtil.readFromAssets(context, "growth/height_boy_week13.txt");
            String text2 = FileUtil.readFromAssets(context, "growth/height_boy_year2.txt");
            // Both files are required. If either read yields null or an empty string, nothing is
            // parsed and the cached result is five empty series.
            if (!TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2)) {
                // start is 0 and serves both as the first row index of the weekly loop and as the
                // column holding x.
                int start = 0;
                // Rows 0 through 13 are read, so the weekly file needs at least 14 lines. Each
                // row's first column is used directly as x.
                String[] datas = text1.split("\n");
                for (int i = start; i <= 13; i++) {
                    // Splitting is on a single space, so two spaces in a row create an empty field
                    // and shift every later column index by one.
                    String[] item = datas[i].split(" ");
                    // Passing 7 makes handleDataLong read columns 7, 10, 12, 14 and 17 of this
                    // row.
                    handleDataLong(heightFirstBoy, Integer.valueOf(item[start]), 7, item);
                }
                datas = text2.split("\n");
                // Rows 4 to 6 of the two-year file are appended after the 14 weekly points in each
                // series, so the weekly part must be parsed first to keep this order.
                for (int i = 4; i <= 6; i++) {
                    String[] item = datas[i].split(" ");
                    // x = (first column - 3) * 4 + 13. A first column of 4, 5 and 6 gives 17, 21
                    // and 25.
                    handleDataLong(heightFirstBoy, (Integer.valueOf(item[start]) - 3) * 4 + 13, 7, item);
                }
            }
        }
        return heightFirstBoy;
    }

    /**
     * 6月内标准身高女
     */
    public List<List<Entry>> getHeightFirstGirl(Context context) {
        // Same steps and row ranges as getHeightFirstBoy, reading the girl assets instead.
        if (heightFirstGirl == null) {
            heightFirstGirl = new ArrayList<>();
            putReferLine(heightFirstGirl);
            String text1 = FileUtil.readFromAssets(context, "growth/height_girl_week13.txt");
            String text2 = FileUtil.readFromAssets(context, "growth/height_girl_year2.txt");
            if (!TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2)) {
                int start = 0;
                String[] datas = text1.split("\n");
                for (int i = start; i <= 13; i++) {
                    String[] item = datas[i].split(" ");
                    handleDataLong(heightFirstGirl, Integer.valueOf(item[start]), 7, item);
                }
                datas = text2.split("\n");
                for (int i = 4; i <= 6; i++) {
                    String[] item = datas[i].split(" ");
                    // Same x formula as the boy version: a first column of 5 gives (5 - 3) * 4 +
                    // 13 = 21.
                    handleDataLong(heightFirstGirl, (Integer.valueOf(item[start]) - 3) * 4 + 13, 7, item);
                }
            }
        }
        return heightFirstGirl;
    }

    /**
     * 6m~2y标准身高男
     */
    public List<List<Entry>> getHeightSecondBoy(Context context) {
        // Only the two-year file is read here, unlike the first span, which combines two files.
        if (heightSecondBoy == null) {
            heightSecondBoy = new ArrayList<>();
            putReferLine(heightSecondBoy);
            String text = FileUtil.readFromAssets(context, "growth/height_boy_year2.txt");
            if (!TextUtils.isEmpty(text)) {
                String[] datas = text.split("\n");
                // Rows 6 through 24 are read, 19 rows in all, so the file needs at least 25 lines.
                for (int i = 6; i <= 24; i++) {
                    String[] item = datas[i].split(" ");
                    // Shifts x so that a first column of 6 becomes 0 and a first column of 24
                    // becomes 18.
                    handleDataLong(heightSecondBoy, Integer.valueOf(item[0]) - 6, 7, item);
                }
            }
        }
        return heightSecondBoy;
    }

    /**
     * 6m~2y标准身高女
     */
    public List<List<Entry>> getHeightSecondGirl(Context context) {
        // Mirrors getHeightSecondBoy with the girl two-year file.
        if (heightSecondGirl == null) {
            heightSecondGirl = new ArrayList<>();
            putReferLine(heightSecondGirl);
            String text = FileUtil.readFromAssets(context, "growth/height_girl_year2.txt");
            if (!TextUtils.isEmpty(text)) {
                String[] datas = text.split("\n");
                for (int i = 6; i <= 24; i++) {
                    String[] item = datas[i].split(" ");
                    handleDataLong(heightSecondGirl, Integer.valueOf(item[0]) - 6, 7, item);
                }
            }
        }
        return heightSecondGirl;
    }

    /**
     * 2~5y标准身高男
     */
    public List<List<Entry>> getHeightThirdBoy(Context context) {
        // Reads the height five-year file. The row range below differs from the one the weight,
        // head and BMI third-span getters use on their own five-year files.
        if (heightThirdBoy == null) {
            heightThirdBoy = new ArrayList<>();
            putReferLine(heightThirdBoy);
            String text = FileUtil.readFromAssets(context, "growth/height_boy_year5.txt");
            if (!TextUtils.isEmpty(text)) {
                String[] datas = text.split("\n");
                // Every second row from 0 to 36 is read, 19 rows, so the file needs at least 37
                // lines.
                for (int i = 0; i <= 36; i += 2) {
                    String[] item = datas[i].split(" ");
                    // x = (first column - 24) / 2 with integer division: 24 gives 0, 26 gives 1
                    // and 60 gives 18. An odd difference is truncated, so 25 would also give 0.
                    handleDataLong(heightThirdBoy, (Integer.valueOf(item[0]) - 24) / 2, 7, item);
                }
            }
        }
        return heightThirdBoy;
    }

    /**
     * 2~5y标准身高女
     */
    public List<List<Entry>> getHeightThirdGirl(Context context) {
        // Mirrors getHeightThirdBoy with the girl five-year height file.
        if (heightThirdGirl == null) {
            heightThirdGirl = new ArrayList<>();
            putReferLine(heightThirdGirl);
            String text = FileUtil.readFromAssets(context, "growth/height_girl_year5.txt");
            if (!TextUtils.isEmpty(text)) {
                String[] datas = text.split("\n");
                for (int i = 0; i <= 36; i += 2) {
                    String[] item = datas[i].split(" ");
                    handleDataLong(heightThirdGirl, (Integer.valueOf(item[0]) - 24) / 2, 7, item);
                }
            }
        }
        return heightThirdGirl;
    }

    /**
     * 6月内标准体重男
     */
    public List<List<Entry>> getWeightFirstBoy(Context context) {
        // From here on the getters use handleDataShort, which reads five adjacent columns instead
        // of the spread-out ones used for height.
        if (weightFirstBoy == null) {
            weightFirstBoy = new ArrayList<>();
            putReferLine(weightFirstBoy);
            String text1 = FileUtil.readFromAssets(context, "growth/weight_boy_week13.txt");
            // Unlike the height version, the points after the weekly ones come from the five-year
            // weight file, not a two-year file.
            String text2 = FileUtil.readFromAssets(context, "growth/weight_boy_year5.txt");
            if (!TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2)) {
                int start = 0;
                String[] datas = text1.split("\n");
                for (int i = start; i <= 13; i++) {
                    String[] item = datas[i].split(" ");
                    // Passing 1 makes handleDataShort read columns 1 to 5. Column 0 is taken only
                    // as x.
                    handleDataShort(weightFirstBoy, Integer.valueOf(item[start]), 1, item);
                }
                datas = text2.split("\n");
                for (int i = 4; i <= 6; i++) {
                    String[] item = datas[i].split(" ");
                    // Rows 4 to 6 of the five-year file give x values from the same formula as
                    // height: a first column of 6 gives (6 - 3) * 4 + 13 = 25.
                    handleDataShort(weightFirstBoy, (Integer.valueOf(item[start]) - 3) * 4 + 13, 1, item);
                }
            }
        }
        return weightFirstBoy;
    }

    /**
     * 6月内标准体重女
     */
    public List<List<Entry>> getWeightFirstGirl(Context context) {
        // Same two-file pattern as getWeightFirstBoy, using the girl weekly and five-year weight
        // files.
        if (weightFirstGirl == null) {
            weightFirstGirl = new ArrayList<>();
            putReferLine(weightFirstGirl);
            String text1 = FileUtil.readFromAssets(context, "growth/weight_girl_week13.txt");
            String text2 = FileUtil.readFromAssets(context, "growth/weight_girl_year5.txt");
            if (!TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2)) {
                int start = 0;
                String[] datas = text1.split("\n");
                for (int i = start; i <= 13; i++) {
                    String[] item = datas[i].split(" ");
                    handleDataShort(weightFirstGirl, Integer.valueOf(item[start]), 1, item);
                }
                datas = text2.split("\n");
                for (int i = 4; i <= 6; i++) {
                    String[] item = datas[i].split(" ");
                    handleDataShort(weightFirstGirl, (Integer.valueOf(item[start]) - 3) * 4 + 13, 1, item);
                }
            }
        }
        return weightFirstGirl;
    }

    /**
     * 6m~2y标准体重男
     */
    public List<List<Entry>> getWeightSecondBoy(Context context) {
        // Reuses the five-year weight file that getWeightFirstBoy and getWeightThirdBoy also read.
        // Each getter re-reads and re-splits it, because only the built series are cached.
        if (weightSecondBoy == null) {
            weightSecondBoy = new ArrayList<>();
            putReferLine(weightSecondBoy);
            String text = FileUtil.readFromAssets(context, "growth/weight_boy_year5.txt");
            if (!TextUtils.isEmpty(text)) {
                String[] datas = text.split("\n");
                // Rows 6 to 24, so the five-year file needs at least 25 lines for this span.
                for (int i = 6; i <= 24; i++) {
                    String[] item = datas[i].split(" ");
                    handleDataShort(weightSecondBoy, Integer.valueOf(item[0]) - 6, 1, item);
                }
            }
        }
        return weightSecondBoy;
    }

    /**
     * 6m~2y标准体重女
     */
    public List<List<Entry>> getWeightSecondGirl(Context context) {
        // Mirrors getWeightSecondBoy with the girl five-year weight file.
        if (weightSecondGirl == null) {
            weightSecondGirl = new ArrayList<>();
            putReferLine(weightSecondGirl);
            String text = FileUtil.readFromAssets(context, "growth/weight_girl_year5.txt");
            if (!TextUtils.isEmpty(text)) {
                String[] datas = text.split("\n");
                for (int i = 6; i <= 24; i++) {
                    String[] item = datas[i].split(" ");
                    handleDataShort(weightSecondGirl, Integer.valueOf(item[0]) - 6, 1, item);
                }
            }
        }
        return weightSecondGirl;
    }

    /**
     * 2~5y标准体重男
     */
    public List<List<Entry>> getWeightThirdBoy(Context context) {
        // Third span of the weight curves, reading the same five-year file as the first and second
        // spans.
        if (weightThirdBoy == null) {
            weightThirdBoy = new ArrayList<>();
            putReferLine(weightThirdBoy);
            String text = FileUtil.readFromAssets(context, "growth/weight_boy_year5.txt");
            if (!TextUtils.isEmpty(text)) {
                String[] datas = text.split("\n");
                // Every second row from 24 to 60 is read, 19 rows, so the file needs at least 61
                // lines. A shorter file throws ArrayIndexOutOfBoundsException after the field is
                // already set.
                for (int i = 24; i <= 60; i += 2) {
                    String[] item = datas[i].split(" ");
                    // Same x formula as the height third span: a first column of 24 maps to 0, 42
                    // to 9 and 60 to 18.
                    handleDataShort(weightThirdBoy, (Integer.valueOf(item[0]) - 24) / 2, 1, item);
                }
            }
        }
        return weightThirdBoy;
    }

    /**
     * 2~5y标准体重女
     */
    public List<List<Entry>> getWeightThirdGirl(Context context) {
        // Mirrors getWeightThirdBoy with the girl five-year weight file.
        if (weightThirdGirl == null) {
            weightThirdGirl = new ArrayList<>();
            putReferLine(weightThirdGirl);
            String text = FileUtil.readFromAssets(context, "growth/weight_girl_year5.txt");
            if (!TextUtils.isEmpty(text)) {
                String[] datas = text.split("\n");
                for (int i = 24; i <= 60; i += 2) {
                    String[] item = datas[i].split(" ");
                    handleDataShort(weightThirdGirl, (Integer.valueOf(item[0]) - 24) / 2, 1, item);
                }
            }
        }
        return weightThirdGirl;
    }

    /**
     * 6月内标准头围男
     */
    public List<List<Entry>> getHeadFirstBoy(Context context) {
        // Head curves follow the weight pattern: the weekly file plus the five-year file for the
        // first span, and handleDataShort starting at column 1.
        if (headFirstBoy == null) {
            headFirstBoy = new ArrayList<>();
            putReferLine(headFirstBoy);
            String text1 = FileUtil.readFromAssets(context, "growth/head_boy_week13.txt");
            String text2 = FileUtil.readFromAssets(context, "growth/head_boy_year5.txt");
            if (!TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2)) {
                int start = 0;
                String[] datas = text1.split("\n");
                for (int i = start; i <= 13; i++) {
                    String[] item = datas[i].split(" ");
                    handleDataShort(headFirstBoy, Integer.valueOf(item[start]), 1, item);
                }
                datas = text2.split("\n");
                for (int i = 4; i <= 6; i++) {
                    String[] item = datas[i].split(" ");
                    // A first column of 4 in the five-year head file gives x = (4 - 3) * 4 + 13 =
                    // 17.
                    handleDataShort(headFirstBoy, (Integer.valueOf(item[start]) - 3) * 4 + 13, 1, item);
                }
            }
        }
        return headFirstBoy;
    }

    /**
     * 6月内标准头围女
     */
    public List<List<Entry>> getHeadFirstGirl(Context context) {
        // Mirrors getHeadFirstBoy with the girl head assets.
        if (headFirstGirl == null) {
            headFirstGirl = new ArrayList<>();
            putReferLine(headFirstGirl);
            String text1 = FileUtil.readFromAssets(context, "growth/head_girl_week13.txt");
            String text2 = FileUtil.readFromAssets(context, "growth/head_girl_year5.txt");
            if (!TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2)) {
                int start = 0;
                String[] datas = text1.split("\n");
                for (int i = start; i <= 13; i++) {
                    String[] item = datas[i].split(" ");
                    handleDataShort(headFirstGirl, Integer.valueOf(item[start]), 1, item);
                }
                datas = text2.split("\n");
                for (int i = 4; i <= 6; i++) {
                    String[] item = datas[i].split(" ");
                    handleDataShort(headFirstGirl, (Integer.valueOf(item[start]) - 3) * 4 + 13, 1, item);
                }
            }
        }
        return headFirstGirl;
    }

    /**
     * 6m~2y标准头围男
     */
    public List<List<Entry>> getHeadSecondBoy(Context context) {
        // Rows 6 to 24 of the five-year head file, shifted so that x runs from 0 to 18 when the
        // first column runs from 6 to 24.
        if (headSecondBoy == null) {
            headSecondBoy = new ArrayList<>();
            putReferLine(headSecondBoy);
            String text = FileUtil.readFromAssets(context, "growth/head_boy_year5.txt");
            if (!TextUtils.isEmpty(text)) {
                String[] datas = text.split("\n");
                for (int i = 6; i <= 24; i++) {
                    String[] item = datas[i].split(" ");
                    handleDataShort(headSecondBoy, Integer.valueOf(item[0]) - 6, 1, item);
                }
            }
        }
        return headSecondBoy;
    }

    /**
     * 6m~2y标准头围女
     */
    public List<List<Entry>> getHeadSecondGirl(Context context) {
        // Mirrors getHeadSecondBoy with the girl five-year head file.
        if (headSecondGirl == null) {
            headSecondGirl = new ArrayList<>();
            putReferLine(headSecondGirl);
            String text = FileUtil.readFromAssets(context, "growth/head_girl_year5.txt");
            if (!TextUtils.isEmpty(text)) {
                String[] datas = text.split("\n");
                for (int i = 6; i <= 24; i++) {
                    String[] item = datas[i].split(" ");
                    handleDataShort(headSecondGirl, Integer.valueOf(item[0]) - 6, 1, item);
                }
            }
        }
        return headSecondGirl;
    }

    /**
     * 2~5y标准头围男
     */
    public List<List<Entry>> getHeadThirdBoy(Context context) {
        // Rows 24 to 60 in steps of two from the five-year head file, mapped to x 0 to 18 by the
        // halving formula.
        if (headThirdBoy == null) {
            headThirdBoy = new ArrayList<>();
            putReferLine(headThirdBoy);
            String text = FileUtil.readFromAssets(context, "growth/head_boy_year5.txt");
            if (!TextUtils.isEmpty(text)) {
                String[] datas = text.split("\n");
                for (int i = 24; i <= 60; i += 2) {
                    String[] item = datas[i].split(" ");
                    handleDataShort(headThirdBoy, (Integer.valueOf(item[0]) - 24) / 2, 1, item);
                }
            }
        }
        return headThirdBoy;
    }

    /**
     * 2~5y标准头围女
     */
    public List<List<Entry>> getHeadThirdGirl(Context context) {
        // Mirrors getHeadThirdBoy with the girl five-year head file.
        if (headThirdGirl == null) {
            headThirdGirl = new ArrayList<>();
            putReferLine(headThirdGirl);
            String text = FileUtil.readFromAssets(context, "growth/head_girl_year5.txt");
            if (!TextUtils.isEmpty(text)) {
                String[] datas = text.split("\n");
                for (int i = 24; i <= 60; i += 2) {
                    String[] item = datas[i].split(" ");
                    handleDataShort(headThirdGirl, (Integer.valueOf(item[0]) - 24) / 2, 1, item);
                }
            }
        }
        return headThirdGirl;
    }

    /**
     * 6月内标准bmi男
     */
    public List<List<Entry>> getBmiFirstBoy(Context context) {
        // BMI curves use the same layout as weight and head: five adjacent columns from column 1,
        // and the same three row ranges.
        if (bmiFirstBoy == null) {
            bmiFirstBoy = new ArrayList<>();
            putReferLine(bmiFirstBoy);
            String text1 = FileUtil.readFromAssets(context, "growth/bmi_boy_week13.txt");
            String text2 = FileUtil.readFromAssets(context, "growth/bmi_boy_year5.txt");
            // As in the other first-span getters, an empty or missing weekly or five-year BMI file
            // leaves all five series empty, and that empty result is cached.
            if (!TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2)) {
                int start = 0;
                String[] datas = text1.split("\n");
                for (int i = start; i <= 13; i++) {
                    String[] item = datas[i].split(" ");
                    handleDataShort(bmiFirstBoy, Integer.valueOf(item[start]), 1, item);
                }
                datas = text2.split("\n");
                for (int i = 4; i <= 6; i++) {
                    String[] item = datas[i].split(" ");
                    handleDataShort(bmiFirstBoy, (Integer.valueOf(item[start]) - 3) * 4 + 13, 1, item);
                }
            }
        }
        return bmiFirstBoy;
    }

    /**
     * 6月内标准bmi女
     */
    public List<List<Entry>> getBmiFirstGirl(Context context) {
        // Mirrors getBmiFirstBoy with the girl BMI assets.
        if (bmiFirstGirl == null) {
            bmiFirstGirl = new ArrayList<>();
            putReferLine(bmiFirstGirl);
            String text1 = FileUtil.readFromAssets(context, "growth/bmi_girl_week13.txt");
            String text2 = FileUtil.readFromAssets(context, "growth/bmi_girl_year5.txt");
            if (!TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2)) {
                int start = 0;
                String[] datas = text1.split("\n");
                for (int i = start; i <= 13; i++) {
                    String[] item = datas[i].split(" ");
                    handleDataShort(bmiFirstGirl, Integer.valueOf(item[start]), 1, item);
                }
                datas = text2.split("\n");
                for (int i = 4; i <= 6; i++) {
                    String[] item = datas[i].split(" ");
                    handleDataShort(bmiFirstGirl, (Integer.valueOf(item[start]) - 3) * 4 + 13, 1, item);
                }
            }
        }
        return bmiFirstGirl;
    }

    /**
     * 6m~2y标准bmi男
     */
    public List<List<Entry>> getBmiSecondBoy(Context context) {
        // Rows 6 to 24 of the five-year BMI file. A first column of 12 lands at x = 12 - 6 = 6.
        if (bmiSecondBoy == null) {
            bmiSecondBoy = new ArrayList<>();
            putReferLine(bmiSecondBoy);
            String text = FileUtil.readFromAssets(context, "growth/bmi_boy_year5.txt");
            if (!TextUtils.isEmpty(text)) {
                String[] datas = text.split("\n");
                for (int i = 6; i <= 24; i++) {
                    String[] item = datas[i].split(" ");
                    handleDataShort(bmiSecondBoy, Integer.valueOf(item[0]) - 6, 1, item);
                }
            }
        }
        return bmiSecondBoy;
    }

    /**
     * 6m~2y标准bmi女
     */
    public List<List<Entry>> getBmiSecondGirl(Context context) {
        // Mirrors getBmiSecondBoy with the girl five-year BMI file.
        if (bmiSecondGirl == null) {
            bmiSecondGirl = new ArrayList<>();
            putReferLine(bmiSecondGirl);
            String text = FileUtil.readFromAssets(context, "growth/bmi_girl_year5.txt");
            if (!TextUtils.isEmpty(text)) {
                String[] datas = text.split("\n");
                for (int i = 6; i <= 24; i++) {
                    String[] item = datas[i].split(" ");
                    handleDataShort(bmiSecondGirl, Integer.valueOf(item[0]) - 6, 1, item);
                }
            }
        }
        return bmiSecondGirl;
    }

    /**
     * 2~5y标准bmi男
     */
    public List<List<Entry>> getBmiThirdBoy(Context context) {
        // Rows 24 to 60 in steps of two. A first column of 36 lands at x = (36 - 24) / 2 = 6.
        if (bmiThirdBoy == null) {
            bmiThirdBoy = new ArrayList<>();
            putReferLine(bmiThirdBoy);
            String text = FileUtil.readFromAssets(context, "growth/bmi_boy_year5.txt");
            if (!TextUtils.isEmpty(text)) {
                String[] datas = text.split("\n");
                for (int i = 24; i <= 60; i += 2) {
                    String[] item = datas[i].split(" ");
                    handleDataShort(bmiThirdBoy, (Integer.valueOf(item[0]) - 24) / 2, 1, item);
                }
            }
        }
        return bmiThirdBoy;
    }

    /**
     * 2~5y标准bmi女
     */
    public List<List<Entry>> getBmiThirdGirl(Context context) {
        // Mirrors getBmiThirdBoy with the girl five-year BMI file.
        if (bmiThirdGirl == null) {
            bmiThirdGirl = new ArrayList<>();
            putReferLine(bmiThirdGirl);
            String text = FileUtil.readFromAssets(context, "growth/bmi_girl_year5.txt");
            if (!TextUtils.isEmpty(text)) {
                String[] datas = text.split("\n");
                for (int i = 24; i <= 60; i += 2) {
                    String[] item = datas[i].split(" ");
                    handleDataShort(bmiThirdGirl, (Integer.valueOf(item[0]) - 24) / 2, 1, item);
                }
            }
        }
        return bmiThirdGirl;
    }

    /**
     * Creates the five series in a fixed order. Both handleData methods address them by index 0 to
     * 4, so the count here must match the five appends there. Calling this twice on one list would
     * add five extra empty series that nothing fills.
     */
    private void putReferLine(List<List<Entry>> list) {
        list.add(new ArrayList<Entry>());
        list.add(new ArrayList<Entry>());
        list.add(new ArrayList<Entry>());
        list.add(new ArrayList<Entry>());
        list.add(new ArrayList<Entry>());
    }

    /**
     * Reads five columns that are not adjacent: start, start+3, start+5, start+7 and start+10.
     * With start 7 these are columns 7, 10, 12, 14 and 17, so each row needs at least 18 fields.
     * The i-th column read goes to series i, and all five share the same x.
     */
    private void handleDataLong(List<List<Entry>> list, int x, int start, String[] item) {
        // The lowest column index goes to series 0 and the highest to series 4, so the series
        // order follows the column order in the file.
        list.get(0).add(new GrowthEntry(x, Float.valueOf(item[start])));
        list.get(1).add(new GrowthEntry(x, Float.valueOf(item[start + 3])));
        list.get(2).add(new GrowthEntry(x, Float.valueOf(item[start + 5])));
        list.get(3).add(new GrowthEntry(x, Float.valueOf(item[start + 7])));
        list.get(4).add(new GrowthEntry(x, Float.valueOf(item[start + 10])));
    }

    /**
     * Reads five adjacent columns from start. With start 1 these are columns 1 to 5, so each row
     * needs at least 6 fields. A field that is not a number makes Float.valueOf throw
     * NumberFormatException, leaving the earlier series of that row one entry longer than the
     * later ones.
     */
    private void handleDataShort(List<List<Entry>> list, int x, int start, String[] item) {
        // All five entries share x, so after a fully parsed getter every series has the same
        // length and the same x values.
        list.get(0).add(new GrowthEntry(x, Float.valueOf(item[start])));
        list.get(1).add(new GrowthEntry(x, Float.valueOf(item[start + 1])));
        list.get(2).add(new GrowthEntry(x, Float.valueOf(item[start + 2])));
        list.get(3).add(new GrowthEntry(x, Float.valueOf(item[start + 3])));
        list.get(4).add(new GrowthEntry(x, Float.valueOf(item[start + 4])));
    }

}
