// Stand-in for ImageSelector (com.yuyh.library.imgsel): ImgSelActivity. A device stand-in: instead of a gallery with
// a camera cell it lists the image files in the device's pictures folder (newest first), lets the user tick up to
// maxNum of them (one, returned at once, without multiSelect) and returns RESULT_OK with extra "result" holding an
// ArrayList<String> of their absolute paths. needCamera is not offered (there is no camera here).
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yuyh.library.imgsel.common.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImgSelActivity extends Activity {

    public static final String INTENT_RESULT = "result";

    private ImgSelConfig config;
    private final List<File> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private TextView confirmView;

    public static void startActivity(Activity activity, ImgSelConfig config, int requestCode) {
        // The config holds the caller's (often anonymous, not really serializable) ImageLoader: it is handed over here.
        Constant.config = config;
        activity.startActivityForResult(new Intent(activity, ImgSelActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = Constant.config;
        if (config == null) {
            finish();
            return;
        }
        getWindow().setStatusBarColor(config.statusBarColor);
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(config.titleBgColor);
        int pad = dp(12);
        titleBar.setPadding(pad, pad, pad, pad);
        ImageView back = new ImageView(this);
        if (config.backResId > 0) {
            back.setImageResource(config.backResId);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        titleBar.addView(back, new LinearLayout.LayoutParams(dp(24), dp(24)));
        TextView title = new TextView(this);
        title.setText(config.title);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setPadding(pad, 0, pad, 0);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        confirmView = new TextView(this);
        confirmView.setTextColor(Color.WHITE);
        confirmView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.isEmpty()) {
                    returnSelection();
                }
            }
        });
        titleBar.addView(confirmView);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (images.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        } else {
            ListView list = new ListView(this);
            list.setAdapter(new ImageListAdapter());
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    toggle(images.get(position).getAbsolutePath());
                    ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
                }
            });
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(root);
        updateConfirm();
    }

    /**
     * Only files directly in the public pictures folder are scanned, with no subfolders, where the
     * library queries the media store for images across the device.
     */
    private void loadImages() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp"))) {
                images.add(f);
            }
        }
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
    }

    private void toggle(String path) {
        // Without multiSelect a tap returns that single path at once; the library can offer
        // cropping before returning, which this stub never does.
        if (!config.multiSelect) {
            selected.clear();
            selected.add(path);
            returnSelection();
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < config.maxNum) {
            selected.add(path);
        }
        updateConfirm();
    }

    private void updateConfirm() {
        confirmView.setText("确定(" + selected.size() + "/" + (config.multiSelect ? config.maxNum : 1) + ")");
    }

    private void returnSelection() {
        Intent data = new Intent();
        data.putStringArrayListExtra(INTENT_RESULT, selected);
        setResult(RESULT_OK, data);
        finish();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class ImageListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(ImgSelActivity.this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(8), dp(4), dp(8), dp(4));
                ImageView thumb = new ImageView(ImgSelActivity.this);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(thumb, new LinearLayout.LayoutParams(dp(64), dp(64)));
                CheckBox check = new CheckBox(ImgSelActivity.this);
                check.setClickable(false);
                check.setFocusable(false);
                row.addView(check, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            File file = images.get(position);
            config.loader.displayImage(ImgSelActivity.this, file.getAbsolutePath(), (ImageView) row.getChildAt(0));
            CheckBox check = (CheckBox) row.getChildAt(1);
            check.setText(file.getName());
            check.setChecked(selected.contains(file.getAbsolutePath()));
            return row;
        }
    }
}
