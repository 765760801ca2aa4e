/*
 * Single shared receiver that RongIMClient calls for each incoming message. It hands the message
 * to every registered listener in registration order. register ignores a listener already present,
 * using equals to compare, and unregister removes one.
 */
package cn.belvatix.android.thermometer.push;

import android.util.Log;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.LinkedList;
import java.util.List;

class MessageReceiverManager implements RongIMClient.OnReceiveMessageListener {
    private static MessageReceiverManager instance = new MessageReceiverManager();

    private List<RongIMClient.OnReceiveMessageListener> belvatixMessageListener = new LinkedList<>();

    public static MessageReceiverManager getInstance() {
        return instance;
    }

    /**
     * 接收所有 IM 信息并分发给已注册的 Listener
     */
    @Override
    public boolean onReceived(Message message, int i) {

        Log.d("NewMessageReceiver", "message=" + message.getContent());

        for(RongIMClient.OnReceiveMessageListener l : belvatixMessageListener){
            l.onReceived(message, i);
        }
        // Returns false whatever the listeners return, so their results are ignored.
        return false;
    }

    public void register(RongIMClient.OnReceiveMessageListener listener) {

        // The contains check means a listener registered twice still receives each message once.
        if(!belvatixMessageListener.contains(listener)){
            belvatixMessageListener.add(listener);
        }
    }

    public void unregister(RongIMClient.OnReceiveMessageListener listener){
        if(belvatixMessageListener.contains(listener)){
            belvatixMessageListener.remove(listener);
        }
    }
}
