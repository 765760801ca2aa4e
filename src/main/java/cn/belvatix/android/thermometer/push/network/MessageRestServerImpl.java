/*
 * Implements the message requests by asking the inherited generator for a call on MessageApi
 * against RestServerAPI.HOST, naming the API method as a string and passing its arguments in
 * order. It then enqueues the call with the caller's callback. Any throwable raised while building
 * or enqueuing is logged and swallowed. If building the call fails, the method returns null and
 * this code never invokes the callback.
 */
package cn.belvatix.android.thermometer.push.network;

import android.content.Context;

import cn.belvatix.android.thermometer.network.RestServerAPI;
import cn.belvatix.android.thermometer.network.basic.ICall;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.retrofit2.BaseRestServer;
import cn.belvatix.be.model.MessageCenterMessage;

import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * Message Rest Server
 */
public class MessageRestServerImpl extends BaseRestServer implements IMessageRestServer {

  @Override
  public ICall getMessageCenterMessageList(Context context, int userId, int pageSize
      , int pageNo, int type, ICallback<List<MessageCenterMessage>> cb) {
    // Stays null when generateCall throws, so callers must null-check the returned handle before
    // using it.
    ICall<List<MessageCenterMessage>> call = null;
    try {
      // The name and the arguments mirror MessageApi.getMessageCenterMessageList in the same
      // order, so userId, pageSize, pageNo and type become user_id, page_size, page_no and type.
      call = generator.generateCall(context, MessageApi.class, RestServerAPI.HOST,
              "getMessageCenterMessageList", userId, pageSize, pageNo, type);
      call.enqueue(cb);
    } catch (Throwable t) {
      Logger.e(t, "getMessageCenterMessageList error");
    }
    return call;
  }

  @Override
  public ICall markMessage(Context context, int userId, String pushId, int msgId, ICallback<Void> cb) {
    ICall<Void> call = null;
    try {
      // Arguments follow MessageApi.markMessage's order: userId, pushId and msgId become user_id,
      // push_id and msg_id.
      call = generator.generateCall(context, MessageApi.class, RestServerAPI.HOST,
              "markMessage", userId, pushId, msgId);
      call.enqueue(cb);
    } catch (Throwable t) {
      Logger.e(t, "markMessage error");
    }
    return call;
  }

  @Override
  public ICall deleteMessage(Context context, int userId, int msgId, ICallback<Void> cb) {
    ICall<Void> call = null;
    try {
      call = generator.generateCall(context, MessageApi.class, RestServerAPI.HOST,
              "deleteMessage", userId, msgId);
      call.enqueue(cb);
    } catch (Throwable t) {
      Logger.e(t, "deleteMessage error");
    }
    return call;
  }

  @Override
  public ICall getMcToken(Context context, int userId, ICallback<String> callback) {
    ICall<String> bmCall = null;
    try {
      bmCall = generator.generateCall(context, MessageApi.class, RestServerAPI.HOST,
              "getMcToken", userId);
      bmCall.enqueue(callback);
    } catch (Throwable throwable) {
      Logger.e(throwable, "get mc token error");
    }
    return bmCall;
  }

  @Override
  public ICall refreshMcToken(Context context, int userId, ICallback<String> callback) {
    ICall<String> bmCall = null;
    try {
      // Has the same one-argument shape as getMcToken; only the API method name differs, and it
      // selects the mc/refresh_token endpoint.
      bmCall = generator.generateCall(context, MessageApi.class, RestServerAPI.HOST,
              "refreshMcToken", userId);
      bmCall.enqueue(callback);
    } catch (Throwable throwable) {
      Logger.e(throwable, "refresh mc token error");
    }
    return bmCall;
  }

}
