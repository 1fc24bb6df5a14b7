/* Stand-in for RongCloud's IM kit (io.rong.imkit.RongIM), not served by any registry (sign-in and chat
   live on its maker's servers). connect(..) records the token and reports success (the token is
   the only identity there is without the server, so it is reported as the user id); an empty
   token is refused. startConversation(..) opens the app's own conversation screen the way the kit
   does: an ACTION_VIEW intent for rong://<package>/conversation/<type>?targetId=..&title=..,
   carrying the given extras, which the screen's intent filter in the manifest answers. The
   conversations opened are what the chat server would list for this client (getConversationList,
   latest first; ConversationListFragment shows them). */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static volatile String connectedToken;
    private final List<Conversation> conversations = new ArrayList<>();

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return;
        }
        connectedToken = token;
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    /** The token of the current connection, null before any. */
    public String getConnectedToken() {
        return connectedToken;
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        startConversation(context, type, targetId, title, null);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title, Bundle extras) {
        synchronized (conversations) {
            for (int i = conversations.size() - 1; i >= 0; i--) {
                Conversation c = conversations.get(i);
                if (c.getConversationType() == type && String.valueOf(c.getTargetId()).equals(targetId)) {
                    conversations.remove(i);
                }
            }
            conversations.add(0, Conversation.obtain(type, targetId, title));
        }
        Uri uri = new Uri.Builder().scheme("rong").authority(context.getApplicationInfo().packageName)
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        intent.putExtras(extras != null ? extras : new Bundle());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The conversations opened so far, the latest first. */
    public List<Conversation> getConversationList() {
        synchronized (conversations) {
            return new ArrayList<>(conversations);
        }
    }
}
