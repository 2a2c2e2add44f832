/*
 * Fills a list with apply records, one row per ApplyInInfo.ApplyList entry. Each row's texts,
 * icons, colours and visible time lines depend on the entry's workStatus and on the filter string
 * passed at construction. getView reuses a row's ViewHolder through the view tag, binds the entry
 * at that position, and wires the row's action image to the ApplyActionListener given to
 * setListener. A click reaches the listener only for workStatus 0 or 1, with an action type of 1
 * or 2. The list and filter are only read here, so a caller that changes the list must ask the
 * list view to refresh.
 */
package com.lorrevel.apisflorea.activity.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lorrevel.apisflorea.model.ApplyInInfo;
import com.lorrevel.apisflorea.util.CircleCropTransform;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

public class MyApplyAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference. getCount and getView read it directly, so a change to this list appears
     * only after the view is redrawn.
     */
    private ArrayList<ApplyInInfo.ApplyList> applyList;
    /**
     * Compared against three fixed strings in getView. Any other value skips the whole status
     * block, so those views keep what the layout or a recycled row left in them.
     */
    private String filterType;

    public MyApplyAdapter(Context ctx, ArrayList<ApplyInInfo.ApplyList> al, String filterType) {
        this.context = ctx;
        this.applyList = al;
        this.filterType = filterType;
    }

    @Override
    public int getCount() {
        // A null list yields an empty list view instead of an exception.
        return applyList != null ? applyList.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row carries its holder in its tag. A view with no tag is treated as new and
        // re-inflated.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_apply_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Captured as final so the click listener below can read this entry's status when the
        // click happens.
        final ApplyInInfo.ApplyList apply = applyList.get(position);
        // A fresh listener is set on every bind and replaces the one from the row's previous
        // position. Example: workStatus 0 reports onApplyAction(position, 1), 1 reports (position,
        // 2), and any other status does nothing. setListener has to be called before a click on a
        // row with status 0 or 1 arrives.
        holder.id_my_image_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (apply.workStatus == 0) {
                    listener.onApplyAction(position, 1);
                } else if (apply.workStatus == 1) {
                    listener.onApplyAction(position, 2);
                }
            }
        });
        // Loads the entry's picture into the row image, cropped and passed through
        // CircleCropTransform. The logo drawable is shown if the load fails.
        Glide.with(context).load(apply.picture).centerCrop().transform(new BitmapTransformation[]{new CircleCropTransform(context)}).error(R.drawable.logo_).into(holder.id_my_list_iv);
        holder.idMyApplyNameTv.setText(apply.jobName);
        // Following the inline note, paymentType 1 appends the per-day suffix to the wage and 2
        // appends the per-month suffix. For example, wage 150 with type 1 shows 150/天.
        if (apply.paymentType == 1) {//1天2月
            holder.idMyListPeopleTv.setText(apply.wage + "/天");
        } else if (apply.paymentType == 2) {
            holder.idMyListPeopleTv.setText(apply.wage + "/月");
        }
        holder.idMyListDateTv.setText("上班时间 " + apply.onDutyTimeCh);
        // These colours are defaults; the status branches below may override the wage colour.
        holder.idMyListPeopleTv.setTextColor(context.getResources().getColor(R.color.home_text));
        // Without this check, string concatenation would show a missing punch time as the text
        // null, so only the label is shown.
        if (apply.onDutyCardTimeCh == null) {
            holder.idMyList2Tv.setText("打卡时间 ");
        } else {
            holder.idMyList2Tv.setText("打卡时间 " + apply.onDutyCardTimeCh);
        }
        holder.idMyList2Tv.setTextColor(context.getResources().getColor(R.color.tab_on_color));
        holder.idMyListXiabanTv.setText("下班时间 " + apply.offDutyTimeCh);
        holder.idMyListXiabanTv.setTextColor(context.getResources().getColor(R.color.home_text));
        if (apply.offDutyCardTimeCh == null) {
            holder.id_my_list_xiaban_2_tv.setText("打卡时间 ");
        } else {
            holder.id_my_list_xiaban_2_tv.setText("打卡时间 " + apply.offDutyCardTimeCh);
        }
        holder.id_my_list_xiaban_2_tv.setTextColor(context.getResources().getColor(R.color.tab_on_color));
        // Following the inline note, workType 1 and 2 select the two type labels; other values set
        // no label.
        if (apply.workType == 1) {//1兼职2非兼职
            holder.idMyApplyTypeTv.setText("兼职");
        } else if (apply.workType == 2) {
            holder.idMyApplyTypeTv.setText("非兼职");
        }
        // Under this filter both punch-time lines start hidden. Status 0 or 1 marks the row
        // active, and status 1 shows the on-duty punch time again.
        if ("已报名的兼职".equals(filterType)) {
            holder.idMyList2Tv.setVisibility(View.GONE);
            holder.id_my_list_xiaban_2_tv.setVisibility(View.GONE);
            if (apply.workStatus == 0 || apply.workStatus == 1) {
                holder.idMyListPeopleTv.setTextColor(context.getResources().getColor(R.color.tab_on_color));
                holder.idMyIv.setVisibility(View.VISIBLE);
                holder.idMyListXiabanTv.setVisibility(View.VISIBLE);
                holder.id_my_apis_iv.setImageResource(R.drawable.ic_launcher_bg02);
                holder.idMyApplyTypeTv.setBackgroundResource(R.drawable.tab_list);
                if (apply.workStatus == 0) {
                    holder.id_my_image_iv.setImageResource(R.drawable.daka_btn);
                    holder.idMyList2Tv.setVisibility(View.GONE);
                } else if (apply.workStatus == 1) {
                    holder.id_my_image_iv.setImageResource(R.drawable.xiaban_btn);
                    holder.idMyList2Tv.setVisibility(View.VISIBLE);
                }
            } else {
                // Any other status greys the row. Statuses 2 and 5 share one action image, 3 and 7
                // each get their own, and 4 and 6 have theirs.
                holder.idMyIv.setVisibility(View.GONE);
                holder.idMyListPeopleTv.setTextColor(context.getResources().getColor(R.color.home_text));
                holder.idMyListXiabanTv.setVisibility(View.GONE);
                holder.idMyApplyTypeTv.setBackgroundResource(R.drawable.tab_list_disable);
                if (apply.workStatus == 2 || apply.workStatus == 5) {
                    holder.id_my_image_iv.setImageResource(R.drawable.wancheng_btn);
                    holder.id_my_apis_iv.setImageResource(R.drawable.ic_launcher_bg01);
                } else if (apply.workStatus == 4) {
                    holder.id_my_image_iv.setImageResource(R.drawable.dengdai_btn);
                    holder.id_my_apis_iv.setImageResource(R.drawable.ic_launcher_bg01);
                } else if (apply.workStatus == 3 || apply.workStatus == 7) {
                    if (apply.workStatus == 3) {
                        holder.id_my_image_iv.setImageResource(R.drawable.shixiao_btn);
                        holder.id_my_apis_iv.setImageResource(R.drawable.ic_launcher_bg01);
                    } else {
                        holder.id_my_image_iv.setImageResource(R.drawable.icon_apply_down);
                        holder.id_my_apis_iv.setImageResource(R.drawable.ic_launcher_bg01);
                    }
                } else if (apply.workStatus == 6) {
                    holder.id_my_image_iv.setImageResource(R.drawable.shenhe_btn);
                    holder.id_my_apis_iv.setImageResource(R.drawable.ic_launcher_bg01);
                }
            }
        } else if ("未参加的兼职".equals(filterType) || "已参加的兼职".equals(filterType)) {
            if ("未参加的兼职".equals(filterType)) {
                holder.idMyList2Tv.setVisibility(View.GONE);
                holder.id_my_list_xiaban_2_tv.setVisibility(View.GONE);
            } else if ("已参加的兼职".equals(filterType)) {
                holder.idMyList2Tv.setVisibility(View.VISIBLE);
                holder.id_my_list_xiaban_2_tv.setVisibility(View.VISIBLE);
            }
            if (apply.workStatus == 0 || apply.workStatus == 1) {
                holder.idMyListPeopleTv.setTextColor(context.getResources().getColor(R.color.tab_on_color));
                holder.id_my_apis_iv.setImageResource(R.drawable.ic_launcher_bg02);
                holder.idMyIv.setVisibility(View.VISIBLE);
                // a recycled row may have hidden the off-duty time
                holder.idMyListXiabanTv.setVisibility(View.VISIBLE);
                holder.idMyApplyTypeTv.setBackgroundResource(R.drawable.tab_list);
                // Active rows under these filters never show the off-duty punch time. The on-duty
                // punch time follows status only under the second filter: hidden for 0 and shown
                // for 1.
                holder.id_my_list_xiaban_2_tv.setVisibility(View.GONE);
                if (apply.workStatus == 0) {
                    holder.id_my_image_iv.setImageResource(R.drawable.daka_btn);
                    if ("已参加的兼职".equals(filterType)) {
                        holder.idMyList2Tv.setVisibility(View.GONE);
                    }
                } else if (apply.workStatus == 1) {
                    holder.id_my_image_iv.setImageResource(R.drawable.xiaban_btn);
                    if ("已参加的兼职".equals(filterType)) {
                        holder.idMyList2Tv.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Inactive rows hide the off-duty time and both punch times, and use the disabled
                // tag background.
                holder.idMyListPeopleTv.setTextColor(context.getResources().getColor(R.color.home_text));
                holder.idMyIv.setVisibility(View.GONE);
                holder.idMyListXiabanTv.setVisibility(View.GONE);
                holder.idMyApplyTypeTv.setBackgroundResource(R.drawable.tab_list_disable);
                holder.idMyList2Tv.setVisibility(View.GONE);
                holder.id_my_list_xiaban_2_tv.setVisibility(View.GONE);
                if (apply.workStatus == 2 || apply.workStatus == 5) {
                    holder.id_my_image_iv.setImageResource(R.drawable.wancheng_btn);
                    holder.id_my_apis_iv.setImageResource(R.drawable.ic_launcher_bg01);
                } else if (apply.workStatus == 4 || apply.workStatus == 0) {
                    holder.id_my_image_iv.setImageResource(R.drawable.dengdai_btn);
                    holder.id_my_apis_iv.setImageResource(R.drawable.ic_launcher_bg01);
                } else if (apply.workStatus == 3 || apply.workStatus == 7) {
                    if (apply.workStatus == 3) {
                        holder.id_my_image_iv.setImageResource(R.drawable.shixiao_btn);
                        holder.id_my_apis_iv.setImageResource(R.drawable.ic_launcher_bg01);
                    } else {
                        holder.id_my_image_iv.setImageResource(R.drawable.icon_apply_down);
                        holder.id_my_apis_iv.setImageResource(R.drawable.ic_launcher_bg01);
                    }
                } else if (apply.workStatus == 6) {
                    holder.id_my_image_iv.setImageResource(R.drawable.shenhe_btn);
                    holder.id_my_apis_iv.setImageResource(R.drawable.ic_launcher_bg01);
                }
            }
        }
        // The same view is returned whether reused or new, so its tag keeps the holder for the
        // next reuse.
        return convertView;
    }

    /**
     * Holds the row's views so that getView avoids repeated lookups. ButterKnife.bind fills each
     * annotated field from the row view by id.
     */
    static class ViewHolder {
        @BindView(R.id.id_my_list_tv)
        TextView idMyListTv;
        @BindView(R.id.id_my_list_iv)
        ImageView id_my_list_iv;
        @BindView(R.id.id_my_list_people_tv)
        TextView idMyListPeopleTv;
        @BindView(R.id.id_my_list_date_tv)
        TextView idMyListDateTv;
        @BindView(R.id.id_my_list_2_tv)
        TextView idMyList2Tv;
        @BindView(R.id.id_my_list_xiaban_2_tv)
        TextView id_my_list_xiaban_2_tv;
        @BindView(R.id.id_my_iv)
        ImageView idMyIv;
        @BindView(R.id.id_my_list_xiaban_tv)
        TextView idMyListXiabanTv;
        @BindView(R.id.id_my_image_iv)
        ImageView id_my_image_iv;
        @BindView(R.id.id_my_apis_iv)
        ImageView id_my_apis_iv;
        @BindView(R.id.id_my_apply_name_tv)
        TextView idMyApplyNameTv;
        @BindView(R.id.id_my_apply_type_tv)
        TextView idMyApplyTypeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The single receiver of row actions; a later setListener call replaces the earlier one.
     */
    private ApplyActionListener listener;

    public void setListener(ApplyActionListener le) {
        this.listener = le;
    }

    /**
     * index is the row position, and type is 1 or 2 as chosen from workStatus in getView.
     */
    public interface ApplyActionListener {
        void onApplyAction(int index, int type);
    }
}
