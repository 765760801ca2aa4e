package cn.belvatix.android.thermometer.sns;

/**
 * The answer of a third-party login, user-info or share call: the result, or null (false for a
 * share) when it failed or was cancelled.
 */
public interface SNSCallback<T> {

    void doCallback(T t);
}
