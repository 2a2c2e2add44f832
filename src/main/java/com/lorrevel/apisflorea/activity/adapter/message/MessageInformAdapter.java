/*
 * Feeds a list view with one row per system notice. Each row shows the notice title in 【】
 * brackets, followed by its content and an ellipsis, passed through SpanHighlighter before
 * display. Rows are reused through a ViewHolder kept in the view's tag.
 */
package com.lorrevel.apisflorea.activity.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.model.SystemMessageInfo;
import com.lorrevel.apisflorea.view.SpanHighlighter;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

public class MessageInformAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SystemMessageInfo.SystemList> systemMessages;

    public MessageInformAdapter(Context context, ArrayList<SystemMessageInfo.SystemList> systemMessages) {
        this.context = context;
        this.systemMessages = systemMessages;
    }

    @Override
    public int getCount() {
        // A null notice list counts as empty.
        return systemMessages != null ? systemMessages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A reused view is taken only when it carries a holder tag, so the cast below never meets
        // a missing tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_inform_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The ellipsis is appended whatever the content length. For title "A" and content "B" the
        // text is "【A】B...", and a null field shows as "null".
        final String content = "【" + systemMessages.get(pos).msgTitle + "】" + systemMessages.get(pos).content + "...";
        holder.idMessageTv.setText(SpanHighlighter.getInstance().highlightBrackets(content, context));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.id_message_tv)
        TextView idMessageTv;
        @BindView(R.id.id_message_carmes_ll)
        LinearLayout idMessageCarmesLl;
        @BindView(R.id.id_message_inform_rl)
        RelativeLayout idMessageInformRl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
