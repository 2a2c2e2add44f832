/*
 * Feeds a list view with one row per question. Each row shows the question text, set with emoji
 * handling, and the part of its creation time before the first space. Rows are reused through a
 * ViewHolder kept in the view's tag, whose fields ButterKnife fills from the row layout.
 */
package com.lorrevel.apisflorea.activity.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.emoji.EmojiUtils;
import com.lorrevel.apisflorea.model.QuestionInfo;
import com.zhushou.yin.mi.R;

import java.io.IOException;
import java.util.ArrayList;

public class MessageCarmexAdapter extends BaseAdapter {
    private ArrayList<QuestionInfo.QuestionList> questionList;
    private Context context;

    public MessageCarmexAdapter(Context context, ArrayList<QuestionInfo.QuestionList> questionList) {
        this.context = context;
        this.questionList = questionList;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows no rows.
        return questionList != null ? questionList.size() : 0;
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
        // A recycled view without a holder tag is not reused, because the cast below needs one.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_carmex_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            // If setting the emoji text fails with an IOException, the error is printed and a
            // reused row keeps the text it showed before.
            EmojiUtils.setEmojiText(holder.idMessageQuestionTv,questionList.get(pos).mQuest, context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Without a time the time view is cleared; with one, a value holding no space
        // is shown whole.
        if (questionList.get(pos).createTimeCh != null) {
            // only the date part before the first space is shown
            String[] create_time = splitTime(questionList.get(pos).createTimeCh);
            holder.idMessageQuestionTimeTv.setText(create_time[0]);
        } else {
            holder.idMessageQuestionTimeTv.setText("");
        }
        return convertView;
    }

    /**
     * Splits on each single space. For example, "abc def" gives ["abc", "def"] and "abc" gives
     * ["abc"].
     */
    public String[] splitTime(String t) {
        return t.split(" ");
    }

    static class ViewHolder {
        @BindView(R.id.id_message_question_tv)
        TextView idMessageQuestionTv;
        @BindView(R.id.id_message_question_time_tv)
        TextView idMessageQuestionTimeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
