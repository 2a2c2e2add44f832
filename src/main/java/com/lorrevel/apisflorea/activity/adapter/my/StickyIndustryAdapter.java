/*
 * Feeds a sticky-header list of industries, where DateUtils.splitByPlus splits each entry's
 * typeName into pieces. The first piece becomes the header text and the second becomes the row
 * title. Rows are grouped under headers by fu_id. A separate fast-scroll section index is built
 * from the first character of each typeName, so it matches the groups only when entries with the
 * same first character sit next to each other. Tapping a row reports its title, position and id to
 * the OnIndustryClickListener.
 */
package com.lorrevel.apisflorea.activity.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lorrevel.apisflorea.model.ChooseList;
import com.lorrevel.apisflorea.util.DateUtils;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class StickyIndustryAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {

    public interface OnIndustryClickListener {
        void onIndustryChosen(String industryName, int position, int id);
    }

    private ArrayList<ChooseList> chooseLists;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the typeName of each entry by index, rebuilt together with the list. Header views read
     * from this array, while rows read typeName from the list directly.
     */
    private String[] typeNames;
    public OnIndustryClickListener listener;

    public StickyIndustryAdapter(Context context, ArrayList<ChooseList> chooseLists) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.chooseLists = chooseLists;
        // With a null or empty list nothing is computed, so typeNames, sectionPositions and
        // sections stay null.
        if (chooseLists != null && chooseLists.size() != 0) {
            typeNames = new String[chooseLists.size()];
            for (int i = 0; i < chooseLists.size(); i++) {
                typeNames[i] = chooseLists.get(i).typeName;
            }
            // Section starts must be computed before the letters, because computeSectionLetters
            // indexes typeNames by those starts.
            sectionPositions = computeSectionStarts();
            sections = computeSectionLetters();
        }
    }

    public void setData(ArrayList<ChooseList> chooseLists) {
        this.chooseLists = chooseLists;
        // For a null or empty list the previous arrays are kept, but the adapter still notifies
        // with the new list.
        if (chooseLists != null && chooseLists.size() != 0) {
            typeNames = new String[chooseLists.size()];
            for (int i = 0; i < chooseLists.size(); i++) {
                typeNames[i] = chooseLists.get(i).typeName;
            }
            sectionPositions = computeSectionStarts();
            sections = computeSectionLetters();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.item_header, parent, false);
            holder.headerText = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // The header shows the first piece returned by splitByPlus; getView uses the second piece
        // of the same name.
        String[] splits = DateUtils.splitByPlus(typeNames[position]);
        String headerText = splits[0];
        holder.headerText.setText(headerText);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The sticky-header list shares one header across neighbouring rows with equal ids, so
        // every entry with the same fu_id should sit together.
        return chooseLists.get(position).fu_id;
    }

    @Override
    public int getCount() {
        return chooseLists.size();
    }

    @Override
    public Object getItem(final int position) {
        return chooseLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it does not follow an entry when setData reorders the
        // list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = inflater.inflate(R.layout.item_my_industy_layout, parent, false);
            holder.title = (TextView) convertView
                    .findViewById(R.id.tv);
            holder.icon = (ImageView) convertView.findViewById(R.id.id_industy_iv);
            holder.container = (RelativeLayout)convertView.findViewById(R.id.id_industy_rl);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        final String[] splits = DateUtils.splitByPlus(chooseLists.get(position).typeName);
        holder.title.setText(splits[1]);
        // A new listener is made on each bind and captures this position, so a reused view reports
        // the row it currently shows, along with that entry's id.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onIndustryChosen(splits[1], position, chooseLists.get(position).id);
                }
            }
        });
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    private int[] sectionPositions;

    // Positions where the first character of the type name changes.
    private int[] computeSectionStarts() {
        ArrayList<Integer> starts = new ArrayList<>();
        // At least one name is required; both callers run this only when the list is non-empty.
        char lastFirstChar = typeNames[0].charAt(0);
        starts.add(0);
        for (int i = 1; i < typeNames.length; i++) {
            if (typeNames[i].charAt(0) != lastFirstChar) {
                lastFirstChar = typeNames[i].charAt(0);
                starts.add(i);
            }
        }
        int[] result = new int[starts.size()];
        for (int i = 0; i < starts.size(); i++) {
            result[i] = starts.get(i);
        }
        return result;
    }

    private Character[] sections;

    private Character[] computeSectionLetters() {
        Character[] letters = new Character[sectionPositions.length];
        for (int i = 0; i < sectionPositions.length; i++) {
            letters[i] = typeNames[sectionPositions[i]].charAt(0);
        }
        return letters;
    }

    /**
     * Out-of-range sections are clamped to the ends. With starts [0, 2, 5], section 7 gives 5 and
     * section -1 gives 0.
     */
    @Override
    public int getPositionForSection(int section) {
        if (sectionPositions.length == 0) {
            return 0;
        }
        if (section >= sectionPositions.length) {
            section = sectionPositions.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return sectionPositions[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        // The result is the section just before the first start greater than position. With starts
        // [0, 2, 5], position 3 stops at i = 2 and returns 1, and position 6 falls through to
        // return 2.
        for (int i = 0; i < sectionPositions.length; i++) {
            if (position < sectionPositions[i]) {
                return i - 1;
            }
        }

        return sectionPositions.length - 1;
    }

    class HeaderViewHolder {
        TextView headerText;
    }

    class ItemViewHolder {
        TextView title;
        ImageView icon;
        RelativeLayout container;
    }

    public void setListener(OnIndustryClickListener listener) {
        this.listener = listener;
    }
}
