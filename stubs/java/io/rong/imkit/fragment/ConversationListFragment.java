/* Stand-in for RongCloud's IM kit conversation list (io.rong.imkit.fragment.ConversationListFragment),
   not served by any registry (the list lives on its maker's chat server): one row per conversation
   RongIM holds, latest first, of the kinds the uri names (rong://<package>/conversationlist?private=..),
   showing its title; a row opens that conversation as the kit does (RongIM.startConversation). */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private Uri uri;
    private ListView listView;
    private final List<Conversation> shown = new ArrayList<>();

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation c = shown.get(position);
                RongIM.getInstance().startConversation(getActivity(), c.getConversationType(), c.getTargetId(), c.getConversationTitle());
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        shown.clear();
        List<String> titles = new ArrayList<>();
        for (Conversation c : RongIM.getInstance().getConversationList()) {
            if (uri != null && uri.getQueryParameter(c.getConversationType().getName()) != null) {
                shown.add(c);
                titles.add(c.getConversationTitle());
            }
        }
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
    }
}
