/*
 * Places a string on the system clipboard as a single plain-text clip, replacing the clip that was
 * there, and then shows a confirmation toast.
 */
package com.vallafen.user.common.commonutil;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 简单的复制文本到粘贴板
 */
public class ClipBoardUtil {
    public static void putTextIntoClip(Context context, String text) {
        // Any Context works here, since it is used only to look up the clipboard service.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clipData = ClipData.newPlainText("simple text copy", text);
        // 把剪贴数据集设置（复制）到剪贴板
        cm.setPrimaryClip(clipData);
        ToastUitl.showShort("已成功复制到粘贴板");
    }
}
