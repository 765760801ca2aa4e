/*
 * Retrofit description of the message-center endpoints as paths relative to a base host. Every
 * parameter travels in the query string, including on the two POST calls, which send no body.
 */
package cn.belvatix.android.thermometer.push.network;

import cn.belvatix.be.model.MessageCenterMessage;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Message Rest Api
 */
interface MessageApi {

  @GET("message_center/messages")
  Call<List<MessageCenterMessage>> getMessageCenterMessageList(
      @Query("user_id") int userId,
      @Query("page_size") int pageSize,
      @Query("page_no") int pageNo,
      @Query("type") int type
  );

  @POST("message_center/read")
  Call<Void> markMessage(
      @Query("user_id") int userId,
      @Query("push_id") String pushIds,
      @Query("msg_id") int msgId
  );

  @POST("message_center/delete")
  Call<Void> deleteMessage(
      @Query("user_id") int userId,
      @Query("msg_id") int msgId
  );

  /**
   * The token endpoints use the camel-case userId query name, unlike the snake-case user_id of the
   * message endpoints.
   */
  @GET("mc/token")
  Call<String> getMcToken(
      @Query("userId") int userId
  );

  @GET("mc/refresh_token")
  Call<String> refreshMcToken(
      @Query("userId") int userId
  );

}
