/*
 * Full-screen viewer that pages through a list of image URLs passed in the intent.
 * startImagePagerActivity packs the list and the start index as extras. onCreate reads them back,
 * gives the list to a pager adapter that builds one ImageView per page, and keeps an n/total label
 * in step with the selected page. Tapping any image closes the screen.
 */
package com.vallafen.user.common.imagepager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallafen.user.R;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图: the pictures of "imgurls" in a pager, starting at "position", with an "n/total" indicator; a tap closes it.
 */
public class BigImagePagerActivity extends AppCompatActivity {

    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_POSITION = "position";

    private List<String> imgUrls;
    private TextView mIndicator;

    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position) {
        Intent intent = new Intent(context, BigImagePagerActivity.class);
        // The list is copied into an ArrayList because the extra must be one; the new-task flag
        // lets a context that is not an activity start the screen.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image_pager);
        imgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        if (imgUrls == null) {
            // A missing extra becomes an empty list so the adapter count and the indicator still
            // work; the indicator then reads 1/0.
            imgUrls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        mIndicator = (TextView) findViewById(R.id.tv_indicator);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        viewPager.setCurrentItem(position);
        // The direct call sets the label even when no page-change callback fires, as when the
        // start page is already the current one; position 2 of 5 shows 3/5.
        showIndicator(position);
    }

    private void showIndicator(int position) {
        mIndicator.setText((position + 1) + "/" + imgUrls.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by the ImageView itself, which is the object instantiateItem
            // returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoaderUtils.display(BigImagePagerActivity.this, imageView, imgUrls.get(position));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The page must be added to the container here; destroyItem removes that same view
            // when the pager drops it.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
