package cn.belvatix.android.thermometer.network.retrofit2;

import cn.belvatix.android.thermometer.network.retrofit2.impl.R2CallGenerator;

/**
 * Base of the *RestServerImpl classes: generator builds each call from its R2API method name.
 */
public abstract class BaseRestServer {

    protected final R2CallGenerator generator = new R2CallGenerator();
}
