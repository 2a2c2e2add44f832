package com.lorrevel.apisflorea.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.zhushou.yin.mi.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Highlights segments wrapped in 【 and 】 within a text.
 */
public class SpanHighlighter {

	/**
	 * Lazy singleton without synchronization; calls from several threads at once may each create
	 * an instance.
	 */
	public static SpanHighlighter instance;

	/** Regex matching a segment wrapped in 【 and 】, with the whole segment as group 1. */
	public static final String BRACKET_REGEX_GROUPED = "(\\【(\\S+?)\\】)";
	/**
	 * Same pattern without the outer group.
	 */
	private static final String BRACKET_REGEX = "\\【(\\S+?)\\】";
	private SpanHighlighter(){
	}


	public static SpanHighlighter getInstance(){
		if(instance == null){
			instance = new SpanHighlighter();
		}
		return instance;
	}

	/**
	 * Returns a spannable copy of the text in which every 【...】 segment, brackets included,
	 * is colored black and enlarged by 1.2.
	 * @param toSpan The string to apply the span to.
	 * @param context Context used to resolve the color.
	 * @return The styled text.
	 */
	public SpannableString highlightBrackets(String toSpan, Context context){
		SpannableString s = new SpannableString(toSpan);

		Matcher m = Pattern.compile(BRACKET_REGEX_GROUPED).matcher(s);

		// find() followed by reset() leaves the matcher at the start, so the loop below still
		// visits the first match.
		if (m.find()) {
			m.reset();
		}

		while (m.find()) {
			if (m.group(1) != null) {
				// Group 1 is the whole match, so start and end cover the brackets too. The
				// non-greedy \S+? keeps segments that sit next to each other separate, and a
				// segment containing whitespace is never matched.
				int start = m.start(1);
				int end = m.end();
				s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				s.setSpan(new RelativeSizeSpan(1.2f),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return s;
	}


}
