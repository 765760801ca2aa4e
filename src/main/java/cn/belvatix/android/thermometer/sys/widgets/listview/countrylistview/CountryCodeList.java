/*
 * Loads a country list from a JSON asset picked by the app language, parses it with Gson and
 * flattens it into one list in which each letter header string is followed by its countries.
 * Parallel arrays hold the header letters and the position of each header in that list.
 * initCountryCodeList builds the shared instance, and getInstance returns null until it has been
 * called. Lookups scan the flat list of countries only.
 */
package cn.belvatix.android.thermometer.sys.widgets.listview.countrylistview;

import android.content.Context;

import com.basic.controller.LanguageManager;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Country code list util class.
 */
public class CountryCodeList {
    public static final String CN_FILE = "zh_country.js";
    public static final String EN_FILE = "en_country.js";
    private static CountryCodeList instance;
    private CountryList country;
    private String[] countriesLetter;
    private List<Object> allDataContainsHeaderAndChild = new ArrayList<>();
    private List<CountryList.DataBean.ChildrenBean> countryChildList = new ArrayList<>();
    private int[] letterToIndex;
    private Context context;

    private CountryCodeList(Context context) {
        this.context = context;
        initCountryJson();
    }

    public static void initCountryCodeList(Context context) {
        instance = new CountryCodeList(context);
    }

    public static CountryCodeList getInstance() {
        return instance;
    }

    private void initCountryJson() {
        if (context == null) {
            // Reached only when initCountryCodeList is passed a null context.
            throw new RuntimeException("Should call \"initCountryCodeList(Context context)\" first");
        }

        // Any failure, such as a missing asset or bad JSON, is printed and ignored. The arrays
        // stay null if it happens before they are created.
        try {
            String fileName;
            if (LanguageManager.getInstance().isChinese(context)) {
                fileName = CN_FILE;
            } else {
                fileName = EN_FILE;
            }
            InputStreamReader isr = new InputStreamReader(context.getAssets().open(fileName), "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String lineInfo;
            StringBuilder builder = new StringBuilder();
            // Lines are joined with no separator, so line breaks in the file are dropped.
            while ((lineInfo = br.readLine()) != null) {
                builder.append(lineInfo);
            }
            br.close();
            isr.close();

            Gson gson = new Gson();
            country = gson.fromJson(builder.toString(), CountryList.class);

            countriesLetter = new String[country.getData().size()];
            letterToIndex = new int[countriesLetter.length];

            // Flatten letter headers and their countries; remember where each header starts
            for (int index = 0; index < countriesLetter.length; index++) {
                // With data [A: two countries, B: one country], the flat list is [A, c1, c2, B,
                // c3] and letterToIndex is [0, 3].
                letterToIndex[index] = allDataContainsHeaderAndChild.size();
                countriesLetter[index] = country.getData().get(index).getText();
                allDataContainsHeaderAndChild.add(countriesLetter[index]);
                for (int i = 0; i < country.getData().get(index).getChildren().size(); i++) {
                    allDataContainsHeaderAndChild.add(country.getData().get(index).getChildren().get(i));
                    countryChildList.add(country.getData().get(index).getChildren().get(i));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Object> getAllDataContainsHeaderAndChild() {
        return allDataContainsHeaderAndChild;
    }

    public String[] getCountriesLetter() {
        return countriesLetter;
    }

    public List<CountryList.DataBean.ChildrenBean> getCountryChildList() {
        return countryChildList;
    }

    public int[] getLetterToIndex() {
        return letterToIndex;
    }

    /**
     * Compares the argument with each country's id, not its text, and returns the code of the
     * first match; with no match, or a null argument, it returns -1.
     */
    public int getCountryCodeByCounty(String countryName) {
        for (CountryList.DataBean.ChildrenBean c : countryChildList) {
            if (c.getId().equals(countryName)) {
                return c.getCode();
            }
        }
        return -1;
    }
}
