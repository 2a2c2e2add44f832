/*
 * Turns a list of HotInfo.hotlist job entries into list rows for a ListBaseAdapter. getRealView
 * inflates item_list_layout or reuses a row whose tag already holds a ViewHolder, and then fills
 * it from the entry at that position. It starts Glide loads for the main picture and the optional
 * right badge, sets the job name, company, city and area text, picks a popularity badge, formats
 * the wage with its pay unit, and shows up to three tags split from treatment. Because rows are
 * recycled, every branch sets visibility explicitly so state left over from an earlier entry is
 * overwritten.
 */
package com.lorrevel.apisflorea.activity.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.lorrevel.apisflorea.activity.base.ListBaseAdapter;
import com.lorrevel.apisflorea.model.HotInfo;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

public class HomeTrueAdapter  extends ListBaseAdapter<HotInfo.hotlist> {


    /**
     * Used both to inflate rows and as the Glide request context.
     */
    private Context context;


    public HomeTrueAdapter(Context context,ArrayList<HotInfo.hotlist> mDatas){
        this.context = context;
        // The caller's list reference is stored as is, so later changes to that list are what
        // getRealView reads.
        this.mDatas = mDatas;
    }

    @Override
    public View getRealView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled view with no tag cannot supply a holder, so it is treated like a missing view
        // and a new row is inflated.
        if (convertView == null || convertView.getTag() == null ) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // position must be a valid index into mDatas, otherwise get throws.
        HotInfo.hotlist info = mDatas.get(position);
        // Any exception raised while starting the image requests is caught and ignored, so the
        // text fields below are still bound for this row.
        try{
            // On a failed load the logo_ drawable is shown; the requested size comes from
            // DensityUtils.dp2px(context, 100) by DensityUtils.dp2px(context, 80).
            Glide.with(context).load(info.jobPicture).fitCenter().error(R.drawable.logo_).override(DensityUtils.dp2px(context, 100), DensityUtils.dp2px(context, 80)).into(holder.idHomeListTv);

            if(info.pictureb != null && !info.pictureb.equals("")){

                // the right badge is only shown once its picture has actually loaded
                Glide.with(context).load(info.pictureb).fitCenter().override(DensityUtils.dp2px(context, 50), DensityUtils.dp2px(context, 50)).listener(new RequestListener<String,GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false in both callbacks lets Glide carry on with its default
                        // handling of the target.
                        holder.id_home_right_iv.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
                        holder.id_home_right_iv.setVisibility(View.VISIBLE);
                        return false;
                    }
                }).into(holder.id_home_right_iv);

                // The badge is made visible as soon as the request starts; the exception callback
                // hides it again if the load fails.
                holder.id_home_right_iv.setVisibility(View.VISIBLE);
            }else{
                // Clearing cancels any load still pending from the entry this recycled row showed
                // before, so that picture cannot land in the badge later.
                Glide.clear(holder.id_home_right_iv);
                holder.id_home_right_iv.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }


        holder.idHomeListContentTv.setText(info.jobName);

        if(info.companyName != null && !info.companyName.equals("")){
            holder.id_home_company_tv.setVisibility(View.VISIBLE);
            holder.id_home_company_tv.setText(info.companyName);
        }else{
            holder.id_home_company_tv.setVisibility(View.GONE);
            holder.id_home_company_tv.setText("");
        }


        // Only cityName is checked; a null areaName is appended as an empty string.
        if(info.cityName != null && !info.cityName.equals("")){
            holder.id_home_adress_tv.setVisibility(View.VISIBLE);
            holder.id_home_adress_tv.setText(info.cityName + (info.areaName != null ? info.areaName : ""));

        }else{
            holder.id_home_adress_tv.setVisibility(View.GONE);
            holder.id_home_adress_tv.setText("");
        }

        // Popularity 0 hides the corner badge; 1, 2 and 3 each choose a drawable. Any other value
        // shows the view without setting an image, so a recycled row keeps its previous badge.
        if(0 == info.popularity){
            holder.id_home_left_top_iv.setVisibility(View.GONE);
        }else{
            holder.id_home_left_top_iv.setVisibility(View.VISIBLE);
            if(1 ==info.popularity){
                holder.id_home_left_top_iv.setImageResource(R.drawable.jiping);
            }else if(2 ==info.popularity){
                holder.id_home_left_top_iv.setImageResource(R.drawable.rezhao);
            }else if(3 ==info.popularity){
                holder.id_home_left_top_iv.setImageResource(R.drawable.tuijian);
            }
        }


        // Concatenating with an empty string turns wage into its text form, whatever its numeric
        // type.
        holder.id_home_list_pice_tv.setText("" + info.wage);
        // paymentType 1 shows the unit yuan per day, 2 yuan per month, and any other value,
        // including 0, yuan per hour.
        if(1 == info.paymentType){
            holder.id_home_list_pice_2_tv.setText("元/日");
        }else if(2 == info.paymentType){
            holder.id_home_list_pice_2_tv.setText("元/月");
        }else{
            holder.id_home_list_pice_2_tv.setText("元/时");
        }


        // With a null treatment all of the tag views are hidden.
        if(info.treatment != null){
            // Trailing empty pieces are dropped by split: "a;b;" gives two tags, ";" gives a
            // length of zero, and "" gives one empty tag.
            String[] Titles = splitBySemicolon(info.treatment);

            if((0 == Titles.length) || (Titles == null)){

                holder.id_home_list_people_tv.setVisibility(View.GONE);
                holder.id_home_list_people_2_tv.setVisibility(View.GONE);
                holder.id_home_list_people_3_tv.setVisibility(View.GONE);
                holder.id_home_list_people_4_ll.setVisibility(View.GONE);
                holder.id_home_list_people_ll.setVisibility(View.GONE);

            }else if(1 == Titles.length){
                holder.id_home_list_people_tv.setVisibility(View.VISIBLE);
                holder.id_home_list_people_ll.setVisibility(View.VISIBLE);
                holder.id_home_list_people_2_tv.setVisibility(View.GONE);
                holder.id_home_list_people_3_tv.setVisibility(View.GONE);
                holder.id_home_list_people_4_ll.setVisibility(View.GONE);
                holder.id_home_list_people_tv.setText(Titles[0]);

            }else if(2 == Titles.length){
                holder.id_home_list_people_tv.setVisibility(View.VISIBLE);
                holder.id_home_list_people_2_tv.setVisibility(View.VISIBLE);
                holder.id_home_list_people_ll.setVisibility(View.VISIBLE);
                holder.id_home_list_people_3_tv.setVisibility(View.GONE);
                holder.id_home_list_people_4_ll.setVisibility(View.GONE);
                holder.id_home_list_people_tv.setText(Titles[0]);
                holder.id_home_list_people_2_tv.setText(Titles[1]);

            }else if(3 <= Titles.length){
                holder.id_home_list_people_tv.setVisibility(View.VISIBLE);
                holder.id_home_list_people_2_tv.setVisibility(View.VISIBLE);
                holder.id_home_list_people_3_tv.setVisibility(View.VISIBLE);
                holder.id_home_list_people_ll.setVisibility(View.VISIBLE);
                // The fourth container is shown whenever there are 3 or more tags.
                holder.id_home_list_people_4_ll.setVisibility(View.VISIBLE);
                holder.id_home_list_people_tv.setText(Titles[0]);
                holder.id_home_list_people_2_tv.setText(Titles[1]);
                holder.id_home_list_people_3_tv.setText(Titles[2]);
            }
        }else{
            holder.id_home_list_people_tv.setVisibility(View.GONE);
            holder.id_home_list_people_2_tv.setVisibility(View.GONE);
            holder.id_home_list_people_3_tv.setVisibility(View.GONE);
            holder.id_home_list_people_4_ll.setVisibility(View.GONE);
            holder.id_home_list_people_ll.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Returns null for null input; otherwise splits on each single space, so two spaces in a row
     * produce an empty element.
     */
    public String[] splitBySpace(String treatment)
    {
        String[] treatmentZu = null ;
        if (treatment != null)
        {
            treatmentZu = treatment.split(" ");
            return treatmentZu;
        }
        return treatmentZu;
    }

    /**
     * Returns null for null input; otherwise splits on ";". Inner empty pieces are kept, so "a;;b"
     * gives three elements.
     */
    public String[] splitBySemicolon(String treatment)
    {
        String[] treatmentZu = null ;
        if (treatment != null)
        {
            treatmentZu = treatment.split(";");
            return treatmentZu;
        }
        return treatmentZu;
    }


   /**
    * The fields are filled by ButterKnife.bind through the binding class for this holder, which
    * requires every listed id to be present in item_list_layout.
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
        @BindView(R.id.id_home_list_people_ll)
        LinearLayout id_home_list_people_ll;

        @BindView(R.id.id_home_left_top_iv)
        ImageView id_home_left_top_iv;
        @BindView(R.id.id_home_company_tv)
        TextView id_home_company_tv;
        @BindView(R.id.id_home_adress_tv)
        TextView id_home_adress_tv;

        @BindView(R.id.id_home_right_iv)
        ImageView id_home_right_iv;

        ViewHolder(View view) {
            // Binding happens once per inflated row; getRealView keeps the holder in the row's tag
            // and reuses it on recycling.
            ButterKnife.bind(this, view);
        }
    }
}
