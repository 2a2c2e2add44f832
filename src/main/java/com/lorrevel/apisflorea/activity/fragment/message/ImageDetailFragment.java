/*
 * Shows one image from a URL in a zoomable view, with a spinner that runs until the load ends
 * either way. newInstance puts the URL into the argument bundle under "url", and onCreate reads it
 * back. onCreateView inflates the layout and wires the touch handlers. onActivityCreated then
 * starts the Glide request into the image view. A tap on the photo or on the close area finishes
 * the host activity, and a long press asks the host to check storage permission.
 */
package com.lorrevel.apisflorea.activity.fragment.message;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorrevel.apisflorea.activity.activity.message.ImagePreViewActivity;
import com.zhushou.yin.mi.R;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment {
    private String imageUrl;
    private ImageView imageView;
    private ContentLoadingProgressBar progressBar;

    private PhotoViewAttacher photoViewAttacher;
    private RelativeLayout closeLayout;
    /**
     * Keeps the URL in the arguments bundle rather than a field, because the framework restores
     * arguments when it recreates the fragment through the no-argument constructor.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment was built without arguments, imageUrl stays null and Glide is later
        // asked to load null.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
        Log.i("==========url1",imageUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_preview_item, container, false);
        imageView = (ImageView) v.findViewById(R.id.photoview);
        closeLayout = (RelativeLayout) v.findViewById(R.id.finish);
        progressBar = (ContentLoadingProgressBar) v.findViewById(R.id.pb);
        // The attacher adds pinch zoom and tap detection to the plain ImageView, so the tap and
        // long-press listeners below are set on it and not on the view.
        photoViewAttacher = new PhotoViewAttacher(imageView);
        photoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                getActivity().finish();
            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // The host is cast to ImagePreViewActivity, so this fragment must only be hosted by that
        // activity or a long press throws ClassCastException. Returning true consumes the press.
        photoViewAttacher.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ((ImagePreViewActivity)getActivity()).checkStoragePermission();
                return true;
            }
        });
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MULTIPLY tints the spinner's indeterminate drawable by multiplying each pixel's channels
        // with the tab colour.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.tab_on_color), PorterDuff.Mode.MULTIPLY);
        Log.i("==========url",imageUrl);
        // Glide.with(activity) ties the request to the activity's lifecycle, so the load is paused
        // or cleared along with the activity.
        Glide.with(getActivity()).load(imageUrl)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its default failure handling.
                        // The spinner is hidden either way.
                        progressBar.hide();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Returning false leaves Glide to set the drawable into imageView itself.
                        // This callback only hides the spinner.
                        progressBar.hide();
                        return false;
                    }
                })
                .into(imageView);
    }
}
