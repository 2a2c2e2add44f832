/*
 * Binds one job row of a RecyclerView list: a logo loaded with Glide, the job name, a popularity
 * badge, the wage with its unit and up to three treatment labels. bindItem looks every view up
 * again on each call and sets each view's visibility and text explicitly, so a recycled row
 * carries nothing over from its last item. The deliveryMode flag, set from outside, swaps the wage
 * for a delivery status, and splitBySemicolon turns the treatment text into the labels.
 */
package com.lorrevel.apisflorea.activity.adapter.job;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorrevel.apisflorea.model.HotInfo;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.RecyclerViewHolder;
import com.zhushou.yin.mi.R;

import java.util.List;

/**
 * 首页职位列表适配器
 */
public class HotJobAdapter extends LoadMoreGridAdapter<HotInfo.hotlist> {
  /**
   * Reassigned on every bindItem call to the views of the row being bound, so they are valid only
   * inside that call.
   */
  private TextView priceText,subText;
    /**
     * False until setDeliveryMode is called; it is read on every bind.
     */
    private boolean deliveryMode;
    private TextView titleText;
    public HotJobAdapter(@NonNull RecyclerView recyclerView, List<HotInfo.hotlist> items) {
        super(recyclerView,items,R.layout.item_list_layout);
    }

    /**
     * 我的投递: the price area shows the row's deliveryStatus instead of the wage.
     */
    public void setDeliveryMode(boolean deliveryMode) {
        // No refresh is requested here, so rows already bound keep their old text until they are
        // bound again.
        this.deliveryMode = deliveryMode;
    }


    @Override
    protected void bindItem(RecyclerViewHolder viewHolder, HotInfo.hotlist item, int position) {
        ImageView icon = (ImageView) viewHolder.getItemView().findViewById(R.id.id_home_list_tv);
        TextView contentText= (TextView) viewHolder.getItemView().findViewById(R.id.id_home_list_name_tv);;
      TextView  contentContentText= (TextView) viewHolder.getItemView().findViewById(R.id.id_home_list_content_tv);
        priceText = (TextView) viewHolder.getItemView().findViewById(R.id.id_home_list_pice_tv);
        subText= (TextView) viewHolder.getItemView().findViewById(R.id.id_home_list_pice_2_tv);
        TextView specialText = (TextView) viewHolder.getItemView().findViewById(R.id.id_home_list_people_tv);
        TextView labText2= (TextView) viewHolder.getItemView().findViewById(R.id.id_home_list_people_2_tv);
        TextView labText3= (TextView) viewHolder.getItemView().findViewById(R.id.id_home_list_people_3_tv);
        LinearLayout labForthLayout = (LinearLayout) viewHolder.getItemView().findViewById(R.id.id_home_list_people_4_ll);
        ImageView iconImage= (ImageView) viewHolder.getItemView().findViewById(R.id.id_home_left_top_iv);

        // An exception thrown while starting the image load is caught here, so the texts and
        // labels below are still bound.
        try {
            Glide
                    .with(context)
                    .load(item.jobPicture)
                    .fitCenter()

                    .error(R.drawable.logo_).override(DensityUtils.dpToPx(context,100),DensityUtils.dpToPx(context,80)).into(icon);
        }catch (Exception e){

        }
        contentContentText.setText(item.jobName);
        // Popularity 0 hides the badge; values 1, 2 and 3 make it visible with the jiping, rezhao
        // or tuijian drawable.
        if(item.popularity == 0){
            iconImage.setVisibility(View.GONE);
        }else{
            iconImage.setVisibility(View.VISIBLE);
            if(1 == item.popularity){
                iconImage.setImageResource(R.drawable.jiping);
            }else if(2 == item.popularity){
                iconImage.setImageResource(R.drawable.rezhao);
            }else if(3 == item.popularity){
                iconImage.setImageResource(R.drawable.tuijian);
            }
        }
        // Concatenating with "" turns the wage into text. The unit comes from paymentType: 1 is
        // per day, 2 per month, and any other value per hour.
        priceText.setText(item.wage+"");
        if(1==item.paymentType){
            subText.setText("元/日");
        }else if(2==item.paymentType){
            subText.setText("元/月");
        }else {
            subText.setText("元/时");
        }
        // This comes after the wage and unit are set so that it overwrites both: in delivery mode
        // the unit line is blanked.
        if (deliveryMode) {
            // Status 1 and 2 are the two filter tabs of MyApplyJobActivity (ok / ago).
            priceText.setText(item.deliveryStatus == 1 ? "已录用" : item.deliveryStatus == 2 ? "已过期" : "已投递");
            subText.setText("");
        }
        // Treatment is a semicolon list, e.g. "A;B" fills two labels. Up to three labels are
        // shown; with four or more entries the first three are shown, and a null treatment hides
        // them all.
        if(item.treatment != null){
            // Trailing empty pieces are dropped by the split. For example, "A;B;C" gives 3 labels,
            // ";" gives length 0 and hides them all, and "" gives one empty entry, so specialText
            // shows with no text.
            String[] titles = splitBySemicolon(item.treatment);
            if(titles.length == 0 || titles == null){
                specialText.setVisibility(View.GONE);
                labText2.setVisibility(View.GONE);
                labText3.setVisibility(View.GONE);
                labForthLayout.setVisibility(View.GONE);
            }else if(1== titles.length){
                specialText.setVisibility(View.VISIBLE);
                labText2.setVisibility(View.GONE);
                labText3.setVisibility(View.GONE);
                labForthLayout.setVisibility(View.GONE);
                specialText.setText(titles[0]);
            }else if(2 == titles.length){
                specialText.setVisibility(View.VISIBLE);
                labText2.setVisibility(View.VISIBLE);
                labText3.setVisibility(View.GONE);
                labForthLayout.setVisibility(View.GONE);
                specialText.setText(titles[0]);
                labText2.setText(titles[1]);
            }else if(titles.length >= 3){
                specialText.setVisibility(View.VISIBLE);
                labText2.setVisibility(View.VISIBLE);
                labText3.setVisibility(View.VISIBLE);
                labForthLayout.setVisibility(View.VISIBLE);
                specialText.setText(titles[0]);
                labText2.setText(titles[1]);
                labText3.setText(titles[2]);
            }

        }else{
            specialText.setVisibility(View.GONE);
            labText2.setVisibility(View.GONE);
            labText3.setVisibility(View.GONE);
            labForthLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 使用空格拆分
     */
    public String[] splitBySpace(String text){
        // Returns null for null text; otherwise String.split on a single space drops trailing
        // empty pieces, so "a b " gives ["a", "b"].
        String[] strArray = null;
        if(null != text){
            strArray = text.split(" ");
        }
        return  strArray;
    }

    /**
     * 使用分号拆分
     */
    public String[] splitBySemicolon(String text){
        // Returns null for null text; otherwise trailing empty pieces are dropped, so "A;B;" gives
        // ["A", "B"], while an inner ";;" keeps an empty entry.
        String[] strArray = null;
        if(null != text){
            strArray = text.split(";");
        }
        return  strArray;
    }
}
