/*
 * Declares the message-center and token requests: each takes a context and user id, delivers its
 * result to an ICallback and returns an ICall handle for the request.
 */
package cn.belvatix.android.thermometer.push.network;

import android.content.Context;

import cn.belvatix.android.thermometer.network.basic.ICall;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.be.model.MessageCenterMessage;

import java.util.List;

/**
 * User Message Rest Server
 */
public interface IMessageRestServer {

  ICall getMessageCenterMessageList(Context context, int userId, int pageSize, int pageNo, int type, ICallback<List<MessageCenterMessage>> cb);

  /**
   * pushIds is a single string and reaches the server as one push_id query value.
   */
  ICall markMessage(Context context, int userId, String pushIds, int msgId, ICallback<Void> cb);

  ICall deleteMessage(Context context, int userId, int msgId, ICallback<Void> cb);

  ICall getMcToken(Context context, int userId, ICallback<String> cb);

  ICall refreshMcToken(Context context, int userId, ICallback<String> cb);

}
