/*
 * Shows a chat contact list limited to the friends whose id matches the pad currently saved under
 * "padId" in AHJApplication.SP. The host passes the full friend list to refreshPersonList, which
 * filters it into friends. refreshAdapter repeats that filter from onResume and onHiddenChanged,
 * but only when the saved pad has changed; refresh only redraws. allFriends, friends, padId and
 * oldPadId are the state shared by these methods and the anonymous adapter. Each row reads its
 * unread count and last message live from the Hyphenate chat client, and links to the user info,
 * video call and chat screens.
 */
package com.welsavel.ahuijia.message.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.util.DateUtils;
import com.welsavel.ahuijia.Base.AHJApplication;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.message.been.ContactsEntity;
import com.welsavel.library.utils.glide.GlideCircleTransform;
import com.welsavel.library_emob.domain.EaseFriend;
import com.welsavel.library_emob.utils.EaseCommonUtils;
import com.welsavel.library_emob.utils.EaseSmileUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageFragment extends Fragment
{
    /**
     * Set in onAttach before super runs. The adapter uses it to inflate rows, load images with
     * Glide and build intents, so rows must not be bound before the fragment is attached.
     */
    private FragmentActivity mActivity;
    private View mView;
    @InjectView(R.id.id_listview)
    ListView mListview;
    private SharedPreferences mApptoken;
    private String token;
    private List<ContactsEntity.DataBean> contactList = new ArrayList<>();

    /**
     * Unfiltered list from the last refreshPersonList call, kept so refreshAdapter can filter
     * again for a new pad without being handed a new list.
     */
    private List<EaseFriend> allFriends = new ArrayList<>();
    /**
     * Rows shown by mAdapter: the part of allFriends whose id equals padId. Each filter pass
     * replaces the list rather than changing it in place.
     */
    private List<EaseFriend> friends = new ArrayList<>();
    private String padId = "";
    /**
     * Pad id used by the last filter pass; refreshAdapter compares the saved pad against it to
     * skip filtering when the pad has not changed.
     */
    private String oldPadId = "";

    @Override
    public void onAttach(Activity activity)
    {
        mActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mView = inflater.inflate(R.layout.message_contact_activity_layout, null, false);
        // Injection must follow inflation, because the generated injector finds mListview inside
        // mView.
        ButterKnife.inject(this, mView);
        mApptoken = mActivity.getSharedPreferences("Apptoken", Context.MODE_PRIVATE);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // init needs mListview and mApptoken, both set in onCreateView, which always runs before
        // onActivityCreated.
        init();
    }

    private void init()
    {
        mListview.setAdapter(mAdapter);
        token = mApptoken.getString("token", "");

    }


    // Keep only the friends bound to the currently selected pad
    public void refreshPersonList(List<EaseFriend> mAllFriends) {
        this.allFriends = mAllFriends;
        padId = AHJApplication.SP.getString("padId", "");
        friends = new ArrayList<>();
        // Example: padId "7" and friends with ids 7, 9 and 7 leave two rows. An empty padId, or a
        // null or empty list, leaves zero rows.
        if (allFriends != null && allFriends.size() > 0 && !TextUtils.isEmpty(padId)) {
            for (EaseFriend item: allFriends) {
               if (padId.equals(item.getId())) {
                   friends.add(item);
               }
            }
        }
        mAdapter.notifyDataSetChanged();
        // Recording the pad here lets the next refreshAdapter call skip filtering while the pad
        // stays the same.
        oldPadId = padId;
    }

    public void refreshAdapter() {
        padId = AHJApplication.SP.getString("padId", "");
        // Filters again when no filter has run yet (oldPadId empty) or the saved pad changed. For
        // example, oldPadId "7" and padId "9" rebuilds friends, while "7" and "7" only redraws,
        // which still refreshes unread counts and last messages.
        if (TextUtils.isEmpty(oldPadId) || !oldPadId.equals(padId)) {
            friends = new ArrayList<>();
            if (allFriends != null && allFriends.size() > 0 && !TextUtils.isEmpty(padId)) {
                for (EaseFriend item: allFriends) {
                    if (padId.equals(item.getId())) {
                        friends.add(item);
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        oldPadId = padId;
    }

    /**
     * The row count comes from friends. Every getView call builds a fresh row and looks up the
     * conversation by the friend's Easemob username, so each row shows chat state as of the moment
     * it is bound.
     */
    private BaseAdapter mAdapter = new BaseAdapter()
    {
        @Override
        public int getCount()
        {
            return friends.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            final View itemView = LayoutInflater.from(mActivity).inflate(R.layout.message_contact_item_layout, null);
            ImageView mPicView = (ImageView) itemView.findViewById(R.id.id_pic_img);
            TextView mUnreadTv = (TextView) itemView.findViewById(R.id.id_unread_tv);
            TextView mNameTv = (TextView) itemView.findViewById(R.id.id_name_tv);
            TextView mTimeTv = (TextView) itemView.findViewById(R.id.id_time_tv);
            TextView mMessageTv = (TextView) itemView.findViewById(R.id.id_message_tv);
            LinearLayout mVideoLin = (LinearLayout) itemView.findViewById(R.id.id_video_lin);
            Glide.with(mActivity)
                    .load(friends.get(position).getHeaderpic())
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(mActivity)})
                    .placeholder(R.drawable.more_user_icon)
                    .error(R.drawable.more_user_icon)
                    .into(mPicView)
            ;
            // Falls back to the Easemob username when the nickname is empty.
            mNameTv.setText(TextUtils.isEmpty(friends.get(position).getNickname()) ? friends.get(position).getEasemob_username() : friends.get(position).getNickname());
            //获取消息
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(friends.get(position).getEasemob_username());
            // With no conversation at all, the row has no badge and shows the "no messages yet"
            // placeholder, the same as a conversation with zero messages.
            if (conversation != null) {
                int unreadCount = conversation.getUnreadMsgCount();
                if (unreadCount > 0)
                {
                    mUnreadTv.setText(String.valueOf(conversation.getUnreadMsgCount()));
                    mUnreadTv.setVisibility(View.VISIBLE);
                }
                else
                {
                    mUnreadTv.setVisibility(View.GONE);
                }
                if (conversation.getAllMsgCount() > 0)
                {
                    // The last message's digest becomes spannable text with smileys rendered, and
                    // the time shown comes from that message's timestamp.
                    mMessageTv.setText(EaseSmileUtils.getSmiledText(getContext(), EaseCommonUtils.getMessageDigest(conversation.getLastMessage(), mActivity)), TextView.BufferType.SPANNABLE);
                    mTimeTv.setText(DateUtils.getTimestampString(new Date(conversation.getLastMessage().getMsgTime())));
                }
                else
                {
                    mMessageTv.setText("暂无消息");
                    mTimeTv.setText("");
                }
            } else {
                mUnreadTv.setVisibility(View.GONE);
                mMessageTv.setText("暂无消息");
                mTimeTv.setText("");
            }
            mPicView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    // MessageUserInfoActivity needs both type and id, and closes itself with an
                    // error toast if either one is empty.
                    startActivity(new Intent(getActivity(), MessageUserInfoActivity.class)
                            .putExtra("type", friends.get(position).getType())
                            .putExtra("id", friends.get(position).getAccount()));
                }
            });
            mVideoLin.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    startActivity(new Intent(getActivity(), VideoCallActivity.class)
                            .putExtra("username", friends.get(position).getEasemob_username())
                            .putExtra("isComingCall", false)
                            );
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marking everything read before opening the chat means the unread badge is
                    // gone when the list redraws on return.
                    EMConversation conversation = EMClient.getInstance().chatManager().getConversation(friends.get(position).getEasemob_username());
                    if (conversation != null) {
                        conversation.markAllMessagesAsRead();
                    }
                    startActivity(new Intent(mActivity, ChatActivity.class)
                        .putExtra("userId", friends.get(position).getEasemob_username())
                        .putExtra("chatType", 1));
                }
            });
            return itemView;
        }
    };

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Sets mListview back to null through the generated injector's reset once the view is
        // destroyed.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAdapter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment toggled with show or hide gets no onResume, so becoming visible triggers the
        // same refresh.
        if (!hidden) {
            refreshAdapter();
        }
    }

    /**
     * Redraws the current friends without filtering again, so changes such as new unread counts
     * appear.
     */
    public void refresh() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
