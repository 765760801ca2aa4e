package cn.belvatix.android.thermometer.sys.widgets.listview.countrylistview;

import java.util.List;

/**
 * The country list read from the assets (CountryCodeList): the countries grouped under their initial letters, as
 * {"data": [{"text": "A", "children": [{"id": "Afghanistan", "code": 93}, ...]}, ...]}.
 */
public class CountryList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One letter's group.
     */
    public static class DataBean {

        private String text;
        private List<ChildrenBean> children;

        public String getText() {
            return text;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * One country: its name and its international dialling code.
         */
        public static class ChildrenBean {

            private String id;
            private int code;

            public String getId() {
                return id;
            }

            public int getCode() {
                return code;
            }
        }
    }
}
