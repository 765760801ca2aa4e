/*
 * Builds a two-column country picker in code: on the left a ListView of the mixed rows from
 * CountryCodeList, with letter headers as Strings and countries as ChildrenBean, and on the right
 * a column of letter labels. A tap on a letter jumps the list to the row position that
 * getLetterToIndex gives for that letter. A tap on a country row goes to the listener stored by
 * setCountryItemClistener, if one is set. The adapter and the click handler read the same rows
 * list, so a position means the same row in both.
 */
package cn.belvatix.android.thermometer.sys.widgets.listview.countrylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.belvatix.android.thermometer.sys.widgets.R;

import java.util.List;

/**
 * The country list of CountryListActivity: the countries of CountryCodeList under their initial letters, with the
 * letters down the right-hand side to jump to a group. A tap on a country goes to the OnCountryItemClickListener.
 */
public class CountryListView extends LinearLayout {

    /**
     * Receives the tapped country with this view as parent; header rows never reach it.
     */
    public interface OnCountryItemClickListener {
        void onClick(View parent, CountryList.DataBean.ChildrenBean bean);
    }

    /**
     * Heights in dp, turned into pixels by dp() when a row view is first made.
     */
    private static final int ROW_HEIGHT_DP = 48;
    private static final int HEADER_HEIGHT_DP = 28;

    private OnCountryItemClickListener countryItemClickListener;

    public CountryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        CountryCodeList countryCodeList = CountryCodeList.getInstance();
        // Header rows and country rows come in one list, and both the adapter and the click
        // listener index it by list position.
        final List<Object> rows = countryCodeList.getAllDataContainsHeaderAndChild();
        final ListView listView = new ListView(context);
        listView.setAdapter(new CountryAdapter(rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object row = rows.get(position);
                // Headers are already disabled by the adapter, but the type check also keeps the
                // cast below from failing; with no listener set, the tap is dropped.
                if (row instanceof CountryList.DataBean.ChildrenBean && countryItemClickListener != null) {
                    countryItemClickListener.onClick(CountryListView.this, (CountryList.DataBean.ChildrenBean) row);
                }
            }
        });
        // Width 0 with weight 1 gives the list all the width that the letter column leaves over.
        addView(listView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout letters = new LinearLayout(context);
        letters.setOrientation(VERTICAL);
        letters.setGravity(Gravity.CENTER);
        String[] countriesLetter = countryCodeList.getCountriesLetter();
        // letterToIndex[i] is used as the list position for countriesLetter[i], so the two arrays
        // must line up index for index.
        final int[] letterToIndex = countryCodeList.getLetterToIndex();
        for (int i = 0; i < countriesLetter.length; i++) {
            TextView letter = newText(countriesLetter[i], R.color.widgets_button_full);
            letter.setPadding(dp(8), 0, dp(8), 0);
            final int index = letterToIndex[i];
            letter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumps the list straight to that row, without a smooth scroll.
                    listView.setSelection(index);
                }
            });
            letters.addView(letter);
        }
        addView(letters, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setCountryItemClistener(OnCountryItemClickListener countryItemClickListener) {
        this.countryItemClickListener = countryItemClickListener;
    }

    private int dp(int dp) {
        // Rounds to whole pixels: at density 2.75, 48 dp gives 132 and 16 dp gives 44.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private TextView newText(String text, int colorId) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(getResources().getColor(colorId));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    /**
     * Letter rows (String) and country rows (ChildrenBean): a country shows its name and its dialling code.
     */
    private class CountryAdapter extends BaseAdapter {

        private final List<Object> rows;

        CountryAdapter(List<Object> rows) {
            this.rows = rows;
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep ListView from handing a header's view to a country row or the
            // other way round, and the styling in getView relies on this.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof String ? 0 : 1;
        }

        @Override
        public boolean isEnabled(int position) {
            // Only country rows are clickable; headers show no press state.
            return getItemViewType(position) == 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object row = rows.get(position);
            boolean header = row instanceof String;
            TextView textView = (TextView) convertView;
            // Colour, height, padding and background are set only when a view is made; a recycled
            // view keeps them, which is correct because it always comes from the same row type.
            if (textView == null) {
                textView = newText("", header ? R.color.black_transparent_53 : R.color.text_color);
                textView.setHeight(dp(header ? HEADER_HEIGHT_DP : ROW_HEIGHT_DP));
                textView.setPadding(dp(16), 0, dp(16), 0);
                if (header) {
                    textView.setBackgroundColor(getResources().getColor(R.color.line_color));
                }
            }
            if (header) {
                textView.setText((String) row);
            } else {
                CountryList.DataBean.ChildrenBean country = (CountryList.DataBean.ChildrenBean) row;
                // A country with id Afghanistan and code 93 shows as Afghanistan  +93, with two
                // spaces before the plus.
                textView.setText(country.getId() + "  +" + country.getCode());
            }
            return textView;
        }
    }
}
