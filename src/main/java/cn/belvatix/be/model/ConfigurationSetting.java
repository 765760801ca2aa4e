package cn.belvatix.be.model;

import java.util.List;

/**
 * Server switches for one user and platform, as key/value string pairs. The keys are KeyType names.
 */
public class ConfigurationSetting {
    private List<KeyValuePair> keyValuePairs;

    public List<KeyValuePair> getKeyValuePairs() {
        return keyValuePairs;
    }

    public void setKeyValuePairs(List<KeyValuePair> keyValuePairs) {
        this.keyValuePairs = keyValuePairs;
    }

    public static class KeyValuePair {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Switch names; a pair's key is the constant's name(), and any value but "0" turns it on.
     */
    public enum KeyType {
        APP_STORE_RATING_SWITCH,
        AMAZON_RATING_SWITCH
    }
}
