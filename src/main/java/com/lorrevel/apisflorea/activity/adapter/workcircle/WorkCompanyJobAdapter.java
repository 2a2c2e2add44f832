/*
 * Binds one job posting per grid row, using item_list_layout as the row layout. bindItem looks up
 * every child view on each call, starts Glide loads for the job picture and an optional corner
 * badge, and then fills the name, wage, pay unit, company, address and popularity tag. It then
 * splits the semicolon-separated treatment string into up to three benefit labels. Every branch
 * sets visibility both ways, because rows are recycled and a view shown or hidden for an earlier
 * item would otherwise keep that state. Both split helpers return null, not an empty array, for
 * null input.
 */
package com.lorrevel.apisflorea.activity.adapter.workcircle;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrevel.apisflorea.model.WorkCompanyDetailsInfo;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.RecyclerViewHolder;
import com.zhushou.yin.mi.R;

import java.util.List;

public class WorkCompanyJobAdapter extends LoadMoreGridAdapter<WorkCompanyDetailsInfo.WorkCompanyJobList> {

    private TextView titleView;
    private TextView subtitleView;
    private TextView detailView;
    private boolean selectable = false;

    /**
     * Hands the RecyclerView, the item list and the row layout id to LoadMoreGridAdapter, which
     * owns the list from then on.
     */
    public WorkCompanyJobAdapter(@NonNull RecyclerView view, List<WorkCompanyDetailsInfo.WorkCompanyJobList> items) {
        super(view, items, R.layout.item_list_layout);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }


    @Override
    protected void bindItem(RecyclerViewHolder holder, WorkCompanyDetailsInfo.WorkCompanyJobList info, int position) {

        // The views are found again on every bind through the holder's item view, and none of them
        // is cached in the holder.
        ImageView logoView =(ImageView)holder.getItemView().findViewById(R.id.id_home_list_tv);
        TextView titleView=(TextView) holder.getItemView().findViewById(R.id.id_home_list_name_tv);
        TextView contentViw=(TextView) holder.getItemView().findViewById(R.id.id_home_list_content_tv);
        TextView priceView=(TextView) holder.getItemView().findViewById(R.id.id_home_lidpst_price_tv);
        TextView piceView=(TextView) holder.getItemView().findViewById(R.id.id_home_list_pice_tv);
        TextView piceUintView=(TextView) holder.getItemView().findViewById(R.id.id_home_list_pice_2_tv);
        TextView peopleWelfareOneView=(TextView) holder.getItemView().findViewById(R.id.id_home_list_people_tv);
        TextView peopleWelfareTwoView=(TextView) holder.getItemView().findViewById(R.id.id_home_list_people_2_tv);
        TextView peopleWelfareThreeView=(TextView) holder.getItemView().findViewById(R.id.id_home_list_people_3_tv);
        TextView companyNameView=(TextView) holder.getItemView().findViewById(R.id.id_home_company_tv);
        TextView addressView=(TextView) holder.getItemView().findViewById(R.id.id_home_adress_tv);
        final ImageView iconView=(ImageView) holder.getItemView().findViewById(R.id.id_home_right_iv);
        LinearLayout peolpeWelfareFourLayout=(LinearLayout)holder.getItemView().findViewById(R.id.id_home_list_people_4_ll);
        LinearLayout peolpeWelfareLayout=(LinearLayout)holder.getItemView().findViewById(R.id.id_home_list_people_ll);
        ImageView moveingImageView=(ImageView)holder.getItemView().findViewById(R.id.id_home_left_top_iv);
        // The try covers only the two Glide requests, and the catch discards any exception thrown
        // while starting them. The text binding below still runs when a load call throws.
        try {
            // The main picture is fitted to the center and sized to 100x80 dp, converted to pixels
            // by DensityUtils. The logo_ drawable is shown if loading fails.
            com.bumptech.glide.Glide.with(context)
                    .load(info.jobPicture) .fitCenter()
                    .error(R.drawable.logo_)
                    .override(DensityUtils.dp2px(context, 100), DensityUtils.dp2px(context, 80))
                    .into(logoView);

            // The badge loads only for a non-null, non-empty pictureb. The listener hides iconView
            // on failure and shows it once the image is ready. Both callbacks return false, so
            // Glide still applies its own result to the target.
            if (info.pictureb != null&&!info.pictureb.equals("")) {
                com.bumptech.glide.Glide.with(context)
                        .load(info.pictureb) .fitCenter()
                        .override(DensityUtils.dp2px(context, 50), DensityUtils.dp2px(context, 50))

                        .listener(new com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                               @Override
                               public boolean onException(Exception e, String s, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean b) {
                                   iconView.setVisibility(View.GONE);
                                   return false;
                               }

                               @Override
                               public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable drawable, String s, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean b, boolean b1) {
                                   iconView.setVisibility(View.VISIBLE);
                                   return false;
                               }
                           }
                )

                        .into(iconView);
                // The badge slot is made visible at once, while the load is still pending;
                // onException hides it again if the load fails.
                iconView.setVisibility(View.VISIBLE);
            } else {
                // Clearing cancels any pending badge load on this recycled view, so a late image
                // from an earlier row cannot land in it after it is hidden.
                com.bumptech.glide.Glide.clear(iconView);
                iconView.setVisibility(View.GONE);
            }
        }catch (Exception e){
        }

        contentViw.setText(info.jobName);
        // Concatenating with "" turns wage into its string form before setText.
        priceView.setText(info.wage+"");
        // A null or empty company name hides the view and also blanks its text.
        if (info.companyName != null && !info.companyName.equals("")) {
            companyNameView.setVisibility(View.VISIBLE);
            companyNameView.setText(info.companyName);
        } else {
            companyNameView.setVisibility(View.GONE);
            companyNameView.setText("");
        }


        if (info.cityName != null && !info.cityName.equals("")) {
            addressView.setVisibility(View.VISIBLE);
            // areaName is appended after the city, and a null areaName adds nothing.
            addressView.setText(info.cityName + (info.areaName != null ? info.areaName : ""));
        } else {
            addressView.setVisibility(View.GONE);
            addressView.setText("");
        }

        // Popularity 0 hides the tag, and 1, 2 and 3 each select a drawable. Any other non-zero
        // value shows the view with whatever image it last held.
        if (info.popularity == 0) {
            moveingImageView.setVisibility(View.GONE);
        } else {
            moveingImageView.setVisibility(View.VISIBLE);
            if (1 == info.popularity) {
                moveingImageView.setImageResource(R.drawable.jiping);
            } else if (2 == info.popularity) {
                moveingImageView.setImageResource(R.drawable.rezhao);
            } else if (3 == info.popularity) {
                moveingImageView.setImageResource(R.drawable.tuijian);
            }

        }
        // piceView gets the same wage text as priceView, and piceUintView beside it gets the unit.
        piceView.setText(info.wage + "");
        // paymentType 支付方式 1=日结  2=月结
        if (1 == info.paymentType) {
            piceUintView.setText("元/日");
        } else if (2 == info.paymentType) {
            piceUintView.setText("元/月");
        } else {
            // Any paymentType other than 1 or 2, including 0, gets the per-hour unit.
            piceUintView.setText("元/时");
        }
        // A null treatment hides all benefit views.
        if(info.treatment != null) {
            // String.split drops trailing empty strings. "a;b;" gives two labels, and an empty
            // treatment "" gives one blank label, because "".split(";") returns [""].
            String stringPeolpeWelfare[] = splitBySemicolon(info.treatment);
            // A zero-length result comes from input made only of separators; for example ";;"
            // splits to an empty array and reaches the else branch below.
            if (stringPeolpeWelfare.length != 0 && stringPeolpeWelfare != null) {
                if (1 == stringPeolpeWelfare.length) {
                   peopleWelfareOneView.setVisibility(View.VISIBLE);
                   peolpeWelfareLayout.setVisibility(View.VISIBLE);
                    peopleWelfareTwoView.setVisibility(View.GONE);
                    peopleWelfareThreeView.setVisibility(View.GONE);
                    peolpeWelfareFourLayout.setVisibility(View.GONE);
                    peopleWelfareOneView.setText(stringPeolpeWelfare[0]);

                } else if (2 == stringPeolpeWelfare.length) {
                    peopleWelfareOneView.setVisibility(View.VISIBLE);
                    peolpeWelfareLayout.setVisibility(View.VISIBLE);
                    peopleWelfareTwoView.setVisibility(View.VISIBLE);
                    peopleWelfareThreeView.setVisibility(View.GONE);
                    peolpeWelfareFourLayout.setVisibility(View.GONE);
                    peopleWelfareOneView.setText(stringPeolpeWelfare[0]);
                    peopleWelfareTwoView.setText(stringPeolpeWelfare[1]);
                } else {
                    peopleWelfareOneView.setVisibility(View.VISIBLE);
                    peolpeWelfareLayout.setVisibility(View.VISIBLE);
                    peopleWelfareTwoView.setVisibility(View.VISIBLE);
                    peopleWelfareThreeView.setVisibility(View.VISIBLE);
                    peolpeWelfareFourLayout.setVisibility(View.VISIBLE);
                    peopleWelfareOneView.setText(stringPeolpeWelfare[0]);
                    peopleWelfareTwoView.setText(stringPeolpeWelfare[1]);
                    peopleWelfareThreeView.setText(stringPeolpeWelfare[2]);
                }
            } else {
                peopleWelfareOneView.setVisibility(View.GONE);
                peolpeWelfareLayout.setVisibility(View.GONE);
                peopleWelfareTwoView.setVisibility(View.GONE);
                peopleWelfareThreeView.setVisibility(View.GONE);
                peolpeWelfareFourLayout.setVisibility(View.GONE);
            }

        } else {
            peopleWelfareOneView.setVisibility(View.GONE);
            peolpeWelfareLayout.setVisibility(View.GONE);
            peopleWelfareTwoView.setVisibility(View.GONE);
            peopleWelfareThreeView.setVisibility(View.GONE);
            peolpeWelfareFourLayout.setVisibility(View.GONE);
        }

    }
    /**
     * Splits on each single space, so "a  b" yields ["a", "", "b"]. Null input returns null.
     */
    public String[] splitBySpace(String startData){

        String s[] = null;
        if (startData != null) {
            s = startData.split(" ");
        }
        return s;

    }
    /**
     * Splits on ";" with the same trailing-empty rule as String.split. bindItem calls this only
     * after its own null check on treatment.
     */
    public String[] splitBySemicolon(String Data ){

        String s[] = null;
        if (Data != null) {
            s = Data.split(";");
        }
        return s;

    }



}
