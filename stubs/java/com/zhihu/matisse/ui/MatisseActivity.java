// Stands in for Matisse 0.4/0.5 com.zhihu.matisse.ui.MatisseActivity, the gallery screen. It lists the image files
// in the device's pictures folder (Environment.DIRECTORY_PICTURES), newest first, lets the user check up to
// maxSelectable of them, and returns them as file:// Uris with RESULT_OK; Back returns RESULT_CANCELED.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_EXTENSIONS = "extra_extensions";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    public static final String EXTRA_ORIENTATION = "extra_orientation";
    public static final String EXTRA_THEME = "extra_theme";
    private final List<File> files = new ArrayList<>();
    private ListView listView;
    private Button applyButton;
    private int maxSelectable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(getIntent().getIntExtra(EXTRA_ORIENTATION, -1));
        maxSelectable = getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        List<String> extensions = getIntent().getStringArrayListExtra(EXTRA_EXTENSIONS);
        // Only this folder's direct entries are listed and subfolders are not walked, unlike
        // Matisse, which queries MediaStore for images on the whole device, grouped into albums.
        File[] all = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (all != null) {
            for (File file : all) {
                String name = file.getName().toLowerCase();
                // Files are matched by the lowercased text after the last dot, and a name without
                // a dot is tested whole; Matisse matches by the MIME type MediaStore records for
                // each item.
                if (file.isFile() && extensions.contains(name.substring(name.lastIndexOf('.') + 1))) {
                    files.add(file);
                }
            }
        }
        files.sort(new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.isItemChecked(position) && listView.getCheckedItemCount() > maxSelectable) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(MatisseActivity.this, "最多只能选择" + maxSelectable + "个文件", Toast.LENGTH_SHORT).show();
                }
                updateApply();
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        applyButton = new Button(this);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply();
            }
        });
        root.addView(applyButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        updateApply();
    }

    private void updateApply() {
        int count = listView.getCheckedItemCount();
        applyButton.setText("使用(" + count + "/" + maxSelectable + ")");
        applyButton.setEnabled(count > 0);
    }

    private void apply() {
        ArrayList<Uri> selection = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < files.size(); i++) {
            if (checked.get(i)) {
                selection.add(Uri.fromFile(files.get(i)));
            }
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selection);
        setResult(RESULT_OK, data);
        finish();
    }
}
