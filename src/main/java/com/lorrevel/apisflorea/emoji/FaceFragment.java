/*
 * Builds the emoji panel in code as a seven-column grid with one cell per entry of
 * EmojiUtils.EMOJI, in map order, followed by a delete key. A tap on an emoji cell passes the host
 * an Emoji holding that entry's code through OnEmojiSelectListener, and a tap on the last cell
 * calls onDeleteClicked. onAttach must have run before any tap, because the listener is taken from
 * the host there.
 */
package com.lorrevel.apisflorea.emoji;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoji panel: a grid of the emoji of EmojiUtils and a delete key as the last cell. The host
 * activity implements OnEmojiSelectListener.
 */
public class FaceFragment extends Fragment {
    private OnEmojiSelectListener listener;

    public static FaceFragment newInstance() {
        return new FaceFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnEmojiSelectListener fails here with a
        // ClassCastException.
        listener = (OnEmojiSelectListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<Emoji> emojis = new ArrayList<>();
        List<String> cells = new ArrayList<>();
        for (String code : EmojiUtils.EMOJI.keySet()) {
            emojis.add(new Emoji(code));
            cells.add(EmojiUtils.EMOJI.get(code));
        }
        // The delete key is added after the loop, so its index equals emojis.size(); with the
        // twelve emoji it is cell 12, the sixth cell of the second row.
        cells.add("\u232B");
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(7);
        grid.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, cells) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = (TextView) super.getView(position, convertView, parent);
                cell.setGravity(Gravity.CENTER);
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < emojis.size()) {
                    listener.onEmojiSelected(emojis.get(position));
                } else {
                    listener.onDeleteClicked();
                }
            }
        });
        return grid;
    }

    public interface OnEmojiSelectListener {
        void onEmojiSelected(Emoji emoji);

        void onDeleteClicked();
    }
}
