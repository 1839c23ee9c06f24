/*
 * Serves two screens from one adapter, and the constructor used decides the mode: one sets chats
 * and the other sets messages, leaving the remaining field null. getItemViewType, getItemCount,
 * the layout choice and binding all branch on whether chats is null. Conversation rows decode a
 * stored icon and open the per-person chat screen by name.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import maxy.whatsweb.scan.R;
import maxy.whatsweb.scan.whatsdeleted.activity.MaxyPersonalChatActivity;
import maxy.whatsweb.scan.whatsdeleted.fragment.MaxyChatFragment;

/**
 * Two row kinds: the chat list's conversations (a tap opens that conversation) and the chat
 * screen's messages.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.Holder> {
    public static final int TYPE_CHAT = 0;
    public static final int TYPE_MESSAGE = 1;
    public Activity activity;
    public ArrayList<ChatItem> chats;
    public ArrayList<ChatMessage> messages;

    public ChatAdapter(MaxyChatFragment activity, ArrayList<ChatItem> chats) {
        this.activity = activity;
        this.chats = chats;
    }

    public ChatAdapter(MaxyPersonalChatActivity activity, ArrayList<ChatMessage> messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows of one adapter share a single type, chosen per adapter rather than per
        // position.
        return chats != null ? TYPE_CHAT : TYPE_MESSAGE;
    }

    @Override
    public int getItemCount() {
        // Counts whichever list this adapter was built with.
        return chats != null ? chats.size() : messages.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type picks the layout, so each mode inflates its own row layout.
        int layout = viewType == TYPE_CHAT ? R.layout.item_deleted_chat : R.layout.item_deleted_message;
        return new Holder(LayoutInflater.from(activity).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Message rows set only text and time. The name and icon views are left untouched, and no
        // click listener is attached.
        if (chats == null) {
            ChatMessage message = messages.get(position);
            holder.text.setText(message.message);
            holder.time.setText(message.time);
            return;
        }
        final ChatItem chat = chats.get(position);
        holder.name.setText(chat.name);
        holder.text.setText(chat.message);
        holder.time.setText(chat.time);
        if (chat.icon != null) {
            // The icon holds encoded image bytes, and the whole array is decoded. A null icon
            // skips the call.
            holder.icon.setImageBitmap(BitmapFactory.decodeByteArray(chat.icon, 0, chat.icon.length));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MaxyPersonalChatActivity.class);
                // The chat screen receives only the name, under the key personname.
                intent.putExtra("personname", chat.name);
                activity.startActivity(intent);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name, text, time;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.chatIcon);
            name = view.findViewById(R.id.chatName);
            text = view.findViewById(R.id.chatText);
            time = view.findViewById(R.id.chatTime);
        }
    }
}
