/*
 * Turns post text into a SpannableString whose topic and @-mention matches carry clickable spans,
 * and routes taps to activities or to listeners kept on this helper. Each builder compiles a
 * two-group alternation and sets LinkMovementMethod on the TextView when any match exists, so the
 * spans receive taps. It then spans group 1 as a topic and group 2 as a mention. The spans hold
 * the helper and read its listeners and selectedIndex at tap time, so listeners set after building
 * still apply.
 */
package com.lorrevel.apisflorea.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.zhushou.yin.mi.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MentionSpanHelper<T> {

	public static MentionSpanHelper instance;

	// #topic#
	private static final String PATTERN_TOPIC = "\\#[\\s\\D\\u4e00-\\u9fa5\\w]+?\\#";
	// @name followed by a whitespace character
	private static final String PATTERN_AT = "@[\u4e00-\u9fa5\\w+\uFF08+\uFF09+(+)]+\\s";
	MentionSpanHelper(){

	}


	/**
	 * getInstance creates the shared instance on its first call and takes no lock.
	 */
	public static MentionSpanHelper getInstance(){
		if (instance == null)
			instance = new MentionSpanHelper();
		return instance;
	}


	/**
	 * Every build call overwrites this with the regex it used. Because it is static, all helpers
	 * share the last one.
	 */
	public static String pattern;
	/**
	 * Written by CompanyMentionSpan clicks and kept between clicks; an unmatched mention leaves it
	 * as it was and calls no listener.
	 */
	int selectedIndex =0;



	public SpannableString buildTopicAndAtSpannable(final Context context, String string, String wordCount, TextView tv,
													 final String topicName, final String atNames, final int at_userId, final int topic_topicId,final int position) {
		pattern ="(" + topicName + ")|(" + atNames + ")";
		SpannableString spanString = new SpannableString(string+wordCount);
		SpannableString spanString1 = new SpannableString(string);
		Log.i("===asfasf",pattern);
		Matcher m = Pattern.compile(pattern).matcher(spanString1);
		if (m.find()) {
			tv.setMovementMethod(LinkMovementMethod.getInstance());
			// reset rewinds the matcher after the probing find. Without it the loop below would
			// start past the first match and skip it.
			m.reset();
		}
		while (m.find()) {
			String topic = m.group(1);
			String atName = m.group(2);
			Log.i("===asfasf2",topic+" "+atName);

			if (topic != null && topic.length() >= 1) {
				int start = m.start(1);
				int end = start + topic.length();
				Log.i("===asfasf3",topic+" "+atName);
				spanString.setSpan(new TopicTagSpan(this, context, topic_topicId, position, topic,context), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (atName != null && atName.length() >= 1) {
				int start = m.start(2);
				int end = start + atName.length();

				spanString.setSpan(new AtTagSpan(this, context, at_userId, position, atName, context), start,
						end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spanString;
	}


	/**
	 * Matches the same way as buildTopicAndAtSpannable, but group 1 gets a UserSpan for
	 * toptimuserId and group 2 a UserNameSpan for atuserId. The position parameter is not used.
	 */
	public SpannableString buildTopicAndAtSpannableForUser(final Context context, String string, String wordCount, TextView tv,
														final String topicName, final String atNames, final int atuserId, final int toptimuserId, final int position,final ClientApplication clientApp) {
		pattern ="(" + topicName + ")|(" + atNames + ")";
		SpannableString spanString = new SpannableString(string+wordCount);
		SpannableString spanString1 = new SpannableString(string);
		Log.i("===asfasf",pattern);
		Matcher m = Pattern.compile(pattern).matcher(spanString1);
		if (m.find()) {
			tv.setMovementMethod(LinkMovementMethod.getInstance());
			m.reset();
		}
		while (m.find()) {
			String topic = m.group(1);
			String atName = m.group(2);
			Log.i("===asfasf2",topic+" "+atName);

			if (topic != null && topic.length() >= 1) {
				int start = m.start(1);
				int end = start + topic.length();
				Log.i("===asfasf3",topic+" "+atName);
				spanString.setSpan(new UserSpan(this, context, toptimuserId,context,clientApp), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (atName != null && atName.length() >= 1) {
				int start = m.start(2);
				int end = start + atName.length();

				spanString.setSpan(new UserNameSpan(this, context, atuserId, context,clientApp), start, end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spanString;
	}
	public SpannableString buildAtSpannableWithList(final Context context, String string, String wordCount, TextView tv,
													final String topicName, final int topicId,final int position,final List<T> comList,String pageType) {

		Log.i("===========position",position+"");
		// Unlike the other builders, this one uses the fixed patterns and matches the whole string
		// + wordCount, so mentions inside wordCount get spans too. The topic quantifier is lazy
		// because \D also matches '#', and a greedy one would run on to the last '#'. Example:
		// "@Acme hi" yields the atName "@Acme " with its space.
		pattern ="(" + PATTERN_TOPIC + ")" + "|(" + PATTERN_AT
				+ ")";
		SpannableString spanString = new SpannableString(string+wordCount);
		Matcher m = Pattern.compile(pattern).matcher(spanString);
		if (m.find()) {
			tv.setMovementMethod(LinkMovementMethod.getInstance());
			m.reset();
		}
		while (m.find()) {
			String topic = m.group(1);
			String atName = m.group(2);

			if (topic != null && topic.length() >= 1) {
				int start = m.start(1);
				int end = start + topic.length();
				// Each topic and mention is drawn at 1.12 times the surrounding text size. Every
				// topic match opens the topicName and topicId passed in, not the matched text.
				spanString.setSpan(new RelativeSizeSpan(1.12f), start, end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spanString.setSpan(new TopicSpan(this, context , topicName, topicId ,context )
						, start, end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			}
			if (atName != null && atName.length() >= 1) {
				int start = m.start(2);
				int end = start + atName.length();
				spanString.setSpan(new RelativeSizeSpan(1.12f), start, end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					spanString.setSpan(new CompanyMentionSpan(this, context, position,  atName,pageType,comList,context)
							, start, end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spanString;
	}

	/**
	 * This is an inner, not static, class, so subclasses bind an outer helper with
	 * helper.super(context). It draws tab_on_color text without ClickableSpan's default underline.
	 * onClick is empty here and the subclasses override it.
	 */
	class ColoredClickableSpan extends ClickableSpan implements View.OnClickListener{
		private Context context;
		public ColoredClickableSpan(Context context) {
			this.context = context;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setColor(context.getResources().getColor(R.color.tab_on_color));
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View view) {

		}

	}




	public  MentionClickListener mentionListener;

	public  TagClickListener tagListener;

	public   void setTagClickListener(TagClickListener listener) {
		this.tagListener = listener;
	}

	public interface TagClickListener {
		boolean onTagClick(int position, String tagType, int tagId);
	}

	/**
	 * Returns this, so the call can be chained after getInstance().
	 */
	public  MentionSpanHelper setMentionClickListener(MentionClickListener listener) {
		this.mentionListener = listener;
		return this;
	}

	public interface MentionClickListener {
		void onMentionClick(int position,int selectedIndex, String  userName, int atUserId);
	}
}
