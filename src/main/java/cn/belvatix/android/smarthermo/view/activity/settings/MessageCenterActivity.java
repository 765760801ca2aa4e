/*
 * Fetches the user's messages once when the screen is created and keeps them in one list that the
 * adapter reads, redrawing through showMessages after each change. A tap on an unread row asks the
 * server to mark it read, and a long press asks for confirmation and then asks the server to
 * delete it. The local flag or list changes only after the server reports success, so a failed
 * call leaves the screen as it was.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.push.BelvatixPushMessage;
import cn.belvatix.android.thermometer.push.network.MessageRestServerImpl;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.be.model.MessageCenterMessage;

import com.basic.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Message center: the messages the server keeps for the user, newest first. Tapping an unread one
 * marks it read; a long press offers to delete it.
 */
public class MessageCenterActivity extends SmarthermoBaseActivity {

    /**
     * One page of this many messages is shown.
     */
    private static final int PAGE_SIZE = 100;
    /**
     * Messages of every type.
     */
    private static final int ALL_TYPES = 0;

    /**
     * Shared by the adapter and every callback; each change to it is followed by showMessages so
     * the rows and the empty text stay in step.
     */
    private final List<MessageCenterMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private TextView emptyView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.home_me_message));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Must be set before loadMessages runs, because its callback calls showMessages, which
        // uses this view.
        emptyView = (TextView) findViewById(R.id.empty);
        // Loads only on creation; onResume just logs the page, so coming back to this screen does
        // not refetch.
        loadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page name with the current time each time the screen comes to the front.
        BelvatixStatistics.onPage("PageMessageCenter", TimeUtil.getTimestamp(System.currentTimeMillis()));
    }

    private void loadMessages() {
        showPd();
        // Requests PAGE_SIZE messages with ALL_TYPES; the loading dialog opened here is hidden in
        // both callbacks.
        BelvatixPushMessage.getMessages(this, UserBusinessManager.getInstance().getUserId(), PAGE_SIZE, 0, ALL_TYPES,
                new ICallback<List<MessageCenterMessage>>() {
                    @Override
                    public void onResponse(List<MessageCenterMessage> body, Response response) {
                        hidePd();
                        // A successful response with a null body is handled as an error; on
                        // success the old list is replaced wholly, not merged.
                        if (response.isSuccessful() && body != null) {
                            messages.clear();
                            messages.addAll(body);
                            showMessages();
                        } else {
                            Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        hidePd();
                        // On failure the list keeps what it already showed.
                        Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showMessages() {
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Flips the message to read only when the server reports success; failures are ignored
     * silently, so the unread dot stays and a later tap tries again.
     */
    private void markRead(final MessageCenterMessage message) {
        BelvatixPushMessage.markMessage(this, UserBusinessManager.getInstance().getUserId(), message.getPushId(), message.getId(),
                new ICallback<Void>() {
                    @Override
                    public void onResponse(Void body, Response response) {
                        if (response.isSuccessful()) {
                            message.setRead(true);
                            // Redraws every row although only one flag changed.
                            showMessages();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
    }

    private void confirmDelete(final MessageCenterMessage message) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.message_center_delete)
                .setPositiveButton(R.string.common_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete(message);
                    }
                })
                .setNegativeButton(R.string.common_cancel, null)
                .show();
    }

    private void delete(final MessageCenterMessage message) {
        // Uses the message server directly and passes only the message id, unlike markRead, which
        // also sends the push id.
        new MessageRestServerImpl().deleteMessage(this, UserBusinessManager.getInstance().getUserId(), message.getId(),
                new ICallback<Void>() {
                    @Override
                    public void onResponse(Void body, Response response) {
                        if (response.isSuccessful()) {
                            // Removes the very object the row was bound to; if it is no longer in
                            // the list, nothing changes.
                            messages.remove(message);
                            showMessages();
                        } else {
                            Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {

        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_center_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MessageHolder holder, int position) {
            // Captured as final, so the listeners act on this message object and not on a position
            // that deletions may shift.
            final MessageCenterMessage message = messages.get(position);
            // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows line up.
            holder.unread.setVisibility(message.isRead() ? View.INVISIBLE : View.VISIBLE);
            holder.title.setText(message.getTitle());
            holder.time.setText(TimeFormatUtil.format(context, message.getTimestamp()));
            holder.content.setText(message.getContent());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a read message does nothing.
                    if (!message.isRead()) {
                        markRead(message);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    confirmDelete(message);
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    /**
     * Finds the four views once per inflated row, so binding only sets their contents.
     */
    private static class MessageHolder extends RecyclerView.ViewHolder {
        final View unread;
        final TextView title;
        final TextView time;
        final TextView content;

        MessageHolder(View itemView) {
            super(itemView);
            unread = itemView.findViewById(R.id.unread);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }
}
