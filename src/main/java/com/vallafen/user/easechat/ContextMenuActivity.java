/*
 * Shows a long-press menu for one chat message passed as the "message" parcelable extra, then
 * finishes with a result code that the caller reads to copy or delete it.
 */
package com.vallafen.user.easechat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.vallafen.user.R;

/**
 * 消息长按菜单: answers ChatFragment with 1 (copy, text messages only) or 2 (delete); outside the menu cancels.
 */
public class ContextMenuActivity extends Activity {

    public static final int RESULT_CODE_COPY = 1;
    public static final int RESULT_CODE_DELETE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_context_menu);
        EMMessage message = getIntent().getParcelableExtra("message");
        View copy = findViewById(R.id.tv_copy);
        // Copy is hidden when no message arrived or its body is not text, so only text messages
        // can yield RESULT_CODE_COPY; delete stays available in every case.
        if (message == null || !(message.getBody() instanceof EMTextMessageBody)) {
            copy.setVisibility(View.GONE);
        }
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setResult comes before finish so the code reaches the caller's onActivityResult.
                setResult(RESULT_CODE_COPY);
                finish();
            }
        });
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CODE_DELETE);
                finish();
            }
        });
    }
}
