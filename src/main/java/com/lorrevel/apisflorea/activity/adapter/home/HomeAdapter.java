/*
 * Fills a list of job rows from HotInfo.hotlist entries. In collect mode it also lets the user
 * remove a job from the favorites list or apply to it. getView reuses rows through a ViewHolder
 * stored as the view's tag, then sets the row's pictures, text, badge, wage and pay unit, and up
 * to three benefits. The delete and apply buttons post to the server through OkHttpUtilsPost.
 * Their success callbacks change jobList in place and call notifyDataSetChanged, so every row is
 * redrawn from that shared list.
 */
package com.lorrevel.apisflorea.activity.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.model.HotInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list, kept by reference rather than copied. cancelCollect removes entries from
     * it and applyJob edits them, so the caller sees both changes.
     */
    private ArrayList<HotInfo.hotlist> jobList;
    /**
     * Defaults to false, which keeps the separator line and the favorites button bar hidden on
     * every row.
     */
    private boolean collectMode = false;
    /**
     * Member id sent as mId in both server requests. It stays 0 until setCollectMode sets it.
     */
    private int userId;

    /**
     * getView reads the flag for each row it binds. Call this before the list is shown, or call
     * notifyDataSetChanged afterwards, for visible rows to change.
     */
    public void setCollectMode(boolean collectMode, int userId) {
        this.collectMode = collectMode;
        this.userId = userId;
    }

    public HomeAdapter(Context context, ArrayList<HotInfo.hotlist> tjList) {
        this.context = context;
        this.jobList = tjList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be created before the data arrives.
        return jobList == null ? 0 : jobList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View v, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A passed-in view is reused only when it carries a holder tag. Otherwise a new row is
        // inflated, with the parent given only so the root's layout params resolve; the row is not
        // attached to it.
        if (v != null && v.getTag() != null) {
            holder = (ViewHolder) v.getTag();
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.item_list_layout, viewGroup, false);
            holder = new ViewHolder(v);
            v.setTag(holder);
        }
        // hot and position are final because the click listeners below capture them.
        final HotInfo.hotlist hot = jobList.get(position);
        try {
            // Loads the job picture into the main image and shows the logo_ drawable if the load
            // fails.
            Glide.with(context).load(hot.jobPicture).fitCenter().error(R.drawable.logo_).into(holder.idHomeListTv);

            // With no second picture, Glide.clear cancels any load still pending from the job this
            // reused view showed before. A late image therefore cannot appear on the wrong row.
            if (hot.pictureb == null || hot.pictureb.equals("")) {
                Glide.clear(holder.id_home_right_iv);
                holder.id_home_right_iv.setVisibility(View.GONE);
            } else {
                final ViewHolder holder_ = holder;
                // Requests the picture at 50 dp square, converted to pixels. The listener hides
                // the view on failure and shows it when the image is ready. Returning false leaves
                // Glide to update the target itself.
                Glide.with(context).load(hot.pictureb).fitCenter()
                        .override(DensityUtils.dpToPx(context, 50), DensityUtils.dpToPx(context, 50)).listener(new RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                    @Override
                    public boolean onException(Exception ex, String model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
                        holder_.id_home_right_iv.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder_.id_home_right_iv.setVisibility(View.VISIBLE);
                        return false;
                    }
                }).into(holder.id_home_right_iv);
                // Shown at once, before the load completes. The onException callback may hide it
                // again.
                holder.id_home_right_iv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // image loading failures are ignored
        }

        // The job name goes into idHomeListContentTv. id_home_list_name_tv receives no text in
        // this method.
        holder.idHomeListContentTv.setText(hot.jobName);
        // Company and address are hidden when null or empty, and their text is cleared as well, so
        // a reused row keeps nothing from its previous job.
        if (hot.companyName == null || hot.companyName.equals("")) {
            holder.id_home_company_tv.setVisibility(View.GONE);
            holder.id_home_company_tv.setText("");
        } else {
            holder.id_home_company_tv.setVisibility(View.VISIBLE);
            holder.id_home_company_tv.setText(hot.companyName);
        }

        if (hot.cityName == null || hot.cityName.equals("")) {
            holder.id_home_adress_tv.setVisibility(View.GONE);
            holder.id_home_adress_tv.setText("");
        } else {
            holder.id_home_adress_tv.setVisibility(View.VISIBLE);
            // A null areaName is treated as empty, so only the city name is shown.
            holder.id_home_adress_tv.setText(hot.cityName + (hot.areaName == null ? "" : hot.areaName));
        }
        //===我的收藏
        if (collectMode) {
            holder.id_line_tv.setVisibility(View.VISIBLE);
            holder.id_my_collect_ll.setVisibility(View.VISIBLE);
            // Status 3 labels the button '已失效' (no longer valid) in the detail text colour.
            // Otherwise, a deliveryStatus of 0 or more reads '已投递' (delivered). A negative
            // deliveryStatus reads '投递简历' (send résumé) in the theme colour. For example,
            // operationStatus 1 with deliveryStatus -1 gives that last label.
            if (hot.operationStatus == 3) {
                holder.id_my_collect_apply_tv.setText("已失效");
                holder.id_my_collect_apply_tv.setTextColor(context.getResources().getColor(R.color.home_job_details_text));
            } else {
                if (hot.deliveryStatus >= 0) {
                    holder.id_my_collect_apply_tv.setText("已投递");
                    holder.id_my_collect_apply_tv.setTextColor(context.getResources().getColor(R.color.home_job_details_text));
                } else {
                    holder.id_my_collect_apply_tv.setText("投递简历");
                    holder.id_my_collect_apply_tv.setTextColor(context.getResources().getColor(R.color.theme_color));
                }
            }
            // Listeners are replaced on every bind, so a reused row acts on the job it shows now
            // and not on an earlier one.
            holder.id_my_collect_del_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelCollect(hot.id, position);
                }
            });
            holder.id_my_collect_apply_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click checks the same two conditions that chose the label. Only a row
                    // showing '投递简历' sends an application.
                    if (hot.operationStatus == 3) {
                        return;
                    }
                    if (hot.deliveryStatus >= 0) {
                        return;
                    }
                    applyJob(userId, hot.id, position);
                }
            });
        } else {
            // Outside collect mode the separator and the bar are hidden. Any listeners set earlier
            // remain, but they cannot be clicked while the bar is gone.
            holder.id_line_tv.setVisibility(View.GONE);
            holder.id_my_collect_ll.setVisibility(View.GONE);
        }
        // popularity 0 hides the badge, and 1, 2 and 3 pick jiping, rezhao and tuijian. Any other
        // non-zero value shows the view with whatever image it already held.
        if (hot.popularity == 0) {
            holder.id_home_left_top_iv.setVisibility(View.GONE);
        } else {
            holder.id_home_left_top_iv.setVisibility(View.VISIBLE);
            if (1 == hot.popularity) {
                holder.id_home_left_top_iv.setImageResource(R.drawable.jiping);
            } else if (2 == hot.popularity) {
                holder.id_home_left_top_iv.setImageResource(R.drawable.rezhao);
            } else if (3 == hot.popularity) {
                holder.id_home_left_top_iv.setImageResource(R.drawable.tuijian);
            }
        }
        // wage + "" turns the number into text. The unit follows from paymentType: 1 is per day
        // (元/日), 2 per month (元/月), and any other value per hour (元/时).
        holder.id_home_list_pice_tv.setText(hot.wage + "");
        if (1 == hot.paymentType) {
            holder.id_home_list_pice_2_tv.setText("元/日");
        } else if (2 == hot.paymentType) {
            holder.id_home_list_pice_2_tv.setText("元/月");
        } else {
            holder.id_home_list_pice_2_tv.setText("元/时");
        }
        // When treatment is null the benefit views are hidden.
        if (hot.treatment != null) {
            // Benefits arrive as one semicolon-separated string. For example, "a;b;c;d" gives four
            // parts: a, b and c are shown, plus the extra container. String.split drops trailing
            // empty parts, so "a;b;" gives two. An empty treatment gives one empty part, which
            // shows one blank tag, and ";;" gives none, which hides them all.
            String[] benefits = splitBySemicolon(hot.treatment);
            if (benefits.length == 0 || benefits == null) {
                holder.id_home_list_people_tv.setVisibility(View.GONE);
                holder.id_home_list_people_2_tv.setVisibility(View.GONE);
                holder.id_home_list_people_3_tv.setVisibility(View.GONE);
                holder.id_home_list_people_4_ll.setVisibility(View.GONE);
                holder.id_home_list_people_ll.setVisibility(View.GONE);
            } else if (1 == benefits.length) {
                holder.id_home_list_people_tv.setVisibility(View.VISIBLE);
                holder.id_home_list_people_ll.setVisibility(View.VISIBLE);
                holder.id_home_list_people_2_tv.setVisibility(View.GONE);
                holder.id_home_list_people_3_tv.setVisibility(View.GONE);
                holder.id_home_list_people_4_ll.setVisibility(View.GONE);
                holder.id_home_list_people_tv.setText(benefits[0]);
            } else if (2 == benefits.length) {
                holder.id_home_list_people_tv.setVisibility(View.VISIBLE);
                holder.id_home_list_people_2_tv.setVisibility(View.VISIBLE);
                holder.id_home_list_people_ll.setVisibility(View.VISIBLE);
                holder.id_home_list_people_3_tv.setVisibility(View.GONE);
                holder.id_home_list_people_4_ll.setVisibility(View.GONE);
                holder.id_home_list_people_tv.setText(benefits[0]);
                holder.id_home_list_people_2_tv.setText(benefits[1]);
            } else if (benefits.length >= 3) {
                holder.id_home_list_people_tv.setVisibility(View.VISIBLE);
                holder.id_home_list_people_2_tv.setVisibility(View.VISIBLE);
                holder.id_home_list_people_3_tv.setVisibility(View.VISIBLE);
                holder.id_home_list_people_ll.setVisibility(View.VISIBLE);
                // The fourth container is shown when there are three or more benefits; only the
                // first three are shown.
                holder.id_home_list_people_4_ll.setVisibility(View.VISIBLE);
                holder.id_home_list_people_tv.setText(benefits[0]);
                holder.id_home_list_people_2_tv.setText(benefits[1]);
                holder.id_home_list_people_3_tv.setText(benefits[2]);
            }
        } else {
            holder.id_home_list_people_tv.setVisibility(View.GONE);
            holder.id_home_list_people_2_tv.setVisibility(View.GONE);
            holder.id_home_list_people_3_tv.setVisibility(View.GONE);
            holder.id_home_list_people_4_ll.setVisibility(View.GONE);
            holder.id_home_list_people_ll.setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * Splits on each single space, so consecutive spaces produce empty parts between them. A null
     * input gives null.
     */
    public String[] splitBySpace(String string) {
        if (string != null) {
            return string.split(" ");
        } else {
            return null;
        }
    }

    /**
     * Returns null for null input. getView calls it only with a non-null treatment.
     */
    public String[] splitBySemicolon(String string) {
        if (string != null) {
            return string.split(";");
        } else {
            return null;
        }
    }

    /**
     * Holds one row's views, filled once by ButterKnife.bind when the row is inflated. getView
     * keeps it as the row's tag so later binds skip the lookups.
     */
    static class ViewHolder {
        @BindView(R.id.id_home_list_tv)
        ImageView idHomeListTv;
        @BindView(R.id.id_home_list_name_tv)
        TextView id_home_list_name_tv;
        @BindView(R.id.id_home_list_content_tv)
        TextView idHomeListContentTv;
        @BindView(R.id.id_home_list_pice_tv)
        TextView id_home_list_pice_tv;
        @BindView(R.id.id_home_list_pice_2_tv)
        TextView id_home_list_pice_2_tv;
        @BindView(R.id.id_home_list_people_tv)
        TextView id_home_list_people_tv;
        @BindView(R.id.id_home_list_people_2_tv)
        TextView id_home_list_people_2_tv;
        @BindView(R.id.id_home_list_people_3_tv)
        TextView id_home_list_people_3_tv;
        @BindView(R.id.id_home_list_people_4_ll)
        LinearLayout id_home_list_people_4_ll;
        @BindView(R.id.id_home_left_top_iv)
        ImageView id_home_left_top_iv;
        @BindView(R.id.id_home_list_people_ll)
        LinearLayout id_home_list_people_ll;
        @BindView(R.id.id_home_company_tv)
        TextView id_home_company_tv;
        @BindView(R.id.id_home_adress_tv)
        TextView id_home_adress_tv;
        @BindView(R.id.id_home_right_iv)
        ImageView id_home_right_iv;
        @BindView(R.id.id_my_collect_ll)
        LinearLayout id_my_collect_ll;
        @BindView(R.id.id_my_collect_del_tv)
        TextView id_my_collect_del_tv;
        @BindView(R.id.id_my_collect_apply_tv)
        TextView id_my_collect_apply_tv;
        @BindView(R.id.id_line_tv)
        TextView id_line_tv;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Removes the job from the collection. On success the row with this job id is dropped
     * locally.
     */
    private void cancelCollect(final int jid, final int position) {
        // The request identifies the job by jobId and the member by the adapter's userId, sent as
        // mId.
        Map<String, Object> params = new HashMap<>();
        params.put("jobId", jid);
        params.put("mId", userId);
        OkHttpUtilsPost.postByAction("jobInfoAppCtr/deleteJobInfoCollect.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData baseResponseData, String str) {
                super.onSuccess(baseResponseData, str);
                LogUtil.info("========collect", str);
                CommonUtil.showToast(context, "取消收藏成功");
                // The entry is found by id, not by the captured position, and only the first match
                // is removed. If no entry matches, the list stays unchanged but the view is still
                // refreshed.
                for (int i = 0; i < jobList.size(); i++) {
                    if (jobList.get(i).id == jid) {
                        jobList.remove(i);
                        break;
                    }
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg, String failCode) {
                super.onFail(msg, failCode);
                LogUtil.info("========collectFai", failCode + " " + msg);
                // The toast shows msg, not failCode.
                CommonUtil.showToast(context, msg);
            }
        });
    }

    /**
     * Submits an application. On success the row is marked applied (operationStatus 2) and
     * delivered (deliveryStatus 0, which the label reads).
     */
    private void applyJob(int mId, int jobId, final int position) {
        // mId here comes from the argument, which the apply click fills from userId.
        Map<String, Object> params = new HashMap<>();
        params.put("mId", mId);
        params.put("jobId", jobId);
        OkHttpUtilsPost.postByAction("jobInfoAppCtr/queryApplyJobConfirm.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData baseResponseData, String str) {
                super.onSuccess(baseResponseData, str);
                LogUtil.info("========num", str);
                CommonUtil.showToast(context, "投递成功");
                // After the refresh, the non-negative deliveryStatus makes the label read '已投递',
                // and the apply click returns early from then on.
                jobList.get(position).operationStatus = 2;
                jobList.get(position).deliveryStatus = 0;
                notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg, String failCode) {
                super.onFail(msg, failCode);
                LogUtil.info("========numFai", failCode + " " + msg);
                // Shows the server's message and leaves the row unchanged, so the user can tap
                // apply again.
                CommonUtil.showToast(context, msg);
            }
        });
    }
}
