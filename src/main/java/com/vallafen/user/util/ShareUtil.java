/*
 * Shows a share picker and sends a web link card to WeChat, WeChat Moments, QQ, QQ Zone or Weibo
 * through the Umeng share SDK, or copies the link to the clipboard. One shared instance holds the
 * title, image URL and link from setShareData, so they carry over to every later share until they
 * are replaced. initUmShare builds the result listener and a share board with a fixed link. share
 * opens ShareOptionDialog, maps the tapped row to a platform and hands off to shareByDataBean. The
 * listener that shows the success, failure or cancel toast is created only in initUmShare, so that
 * call should come before any share.
 */
package com.vallafen.user.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vallafen.user.R;
import com.vallafen.user.bean.ShareDataBean;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.dialog.ShareOptionDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareUtil {

    /**
     * Created in initUmShare and passed to every ShareAction as its callback.
     */
    private UMShareListener mShareListener;
    private ShareAction mShareAction;
    private Context mContext;
    private Activity mActivity;
    /**
     * Set by setShareData; a non-empty title makes shareByDataBean use this text as the title and
     * shareImgUrl as the thumbnail.
     */
    private String shareTitle;
    private String shareImgUrl;
    private String content;
    /**
     * A non-empty value replaces the fixed default link, both for copying and for the web card.
     */
    private String shareUrl;
    private static volatile ShareUtil instance;
    public void setShareData(String shareTitle, String shareImgUrl,String shareUrl) {
        this.shareTitle = shareTitle;
        this.shareImgUrl = shareImgUrl;
        this.shareUrl = shareUrl;
    }
    /**
     * 获取实例
     */
    public static ShareUtil getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each building one. volatile makes
        // the fully built object visible to other threads.
        if (instance == null) {
            synchronized (ShareUtil.class) {
                if (instance == null) {
                    instance = new ShareUtil();
                }
            }
        }
        return instance;
    }
    public void setContent(String content){
        this.content = content;
    }
    /**
     * 初始化分享
     */
    public void initUmShare(final Activity context) {

        mShareListener = new CustomShareListener(context);

        // The board lists four platforms; QZONE is not offered here, though the click callback
        // below handles it.
        mShareAction = new ShareAction(context).setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.SINA)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share
                    ) {
                        // The board always shares the fixed store link with resource text,
                        // ignoring shareUrl, shareTitle and shareImgUrl.
                        UMWeb web = new UMWeb("http://android.myapp.com/myapp/detail.htm?apkName=com.vallafen.user&ADTAG=mobile");
                        if (share == SHARE_MEDIA.WEIXIN || share == SHARE_MEDIA.QQ ||
                                share == SHARE_MEDIA.QZONE || share == SHARE_MEDIA.SINA) {
                            web.setTitle(context.getResources().getString(R.string.umeng_share_title));
                            web.setDescription(context.getResources().getString(R.string.umeng_share_content));
                        } else if (share == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            // Moments gets the share content string as its title and no
                            // description, unlike the other platforms.
                            web.setTitle(context.getResources().getString(R.string.umeng_share_content));
                        }
                        web.setThumb(new UMImage(context, R.drawable.ic_launcher));
                        new ShareAction(context).withMedia(web)
                                .setPlatform(share)
                                .setCallback(mShareListener)
                                .share();

                    }
                });
    }

    /**
     * Keeps the context and activity in fields so the dialog's click callback, which runs later,
     * can pass them on.
     */
    public void share(Context context, Activity Activity) {
        this.mContext = context;
        this.mActivity = Activity;
        ShareOptionDialog dialog = new ShareOptionDialog(Activity);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnQuickOptionformClickListener(new ShareOptionDialog.OnQuickOptionformClick() {
            @Override
            public void onQuickOptionClick(int id) {
                ShareDataBean shareDataBean = new ShareDataBean();
                // An id not listed here leaves the bean's platform as ShareDataBean created it.
                switch (id) {
                    case R.id.pyq_ll:
                        shareDataBean.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;

                    case R.id.qq_ll:
                        shareDataBean.setPlatform(SHARE_MEDIA.QQ);
                        break;
                    case R.id.qq_zone_ll:
                        shareDataBean.setPlatform(SHARE_MEDIA.QZONE);
                        break;
                    case R.id.wb_ll:
                        shareDataBean.setPlatform(SHARE_MEDIA.SINA);
                        break;
                    case R.id.wx_ll:
                        shareDataBean.setPlatform(SHARE_MEDIA.WEIXIN);
                        break;
                }
                shareByDataBean(mContext, mActivity, shareDataBean);
            }
        });
        dialog.show();
    }


    public void shareByDataBean(Context context, Activity activity, ShareDataBean shareDataBean) {

        // Copy path: writes shareUrl to the clipboard, or the fixed store link when shareUrl is
        // null or empty, then toasts and returns without calling the share SDK.
        if (shareDataBean.getPlatform() == SHARE_MEDIA.convertToEmun("copy")) {
            ClipboardManager c = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if(shareUrl!=null && !TextUtils.isEmpty(shareUrl)){
                c.setText(shareUrl);
            }else {
                c.setText("http://android.myapp.com/myapp/detail.htm?apkName=com.vallafen.user&ADTAG=mobile");
            }
            ToastUitl.showShort("复制链接成功");
            return;
        }
        UMImage image = new UMImage(context, R.drawable.ic_launcher);
        UMWeb web = new UMWeb("http://android.myapp.com/myapp/detail.htm?apkName=com.vallafen.user&ADTAG=mobile");
        // For example, after setShareData with a page link, the card opens that page instead of
        // the default store link.
        if(shareUrl!=null && !TextUtils.isEmpty(shareUrl)){
            web = new UMWeb(shareUrl);
        }
        String titleStr = context.getResources().getString(R.string.app_name);
        String contentStr = context.getResources().getString(R.string.umeng_share_content);
        // A custom title also swaps the launcher-icon thumbnail for the remote image at
        // shareImgUrl. For example, after setShareData("Offer", img, link) the card title is
        // "Offer" instead of app_name.
        if(!TextUtils.isEmpty(shareTitle)){
            image = new UMImage(context, shareImgUrl);
            titleStr = shareTitle;
            contentStr = context.getResources().getString(R.string.umeng_share_content);
        }
        //压缩风格：SCALE-采样压缩法；QUALITY-质量压缩法
        image.compressStyle = UMImage.CompressStyle.SCALE;
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        image.compressFormat = Bitmap.CompressFormat.PNG;
        // Only these four platforms get both a title and a description; any other platform except
        // Moments gets the link and thumbnail with no text.
        if (shareDataBean.getPlatform() == SHARE_MEDIA.WEIXIN || shareDataBean.getPlatform() == SHARE_MEDIA.QQ ||
                shareDataBean.getPlatform() == SHARE_MEDIA.QZONE || shareDataBean.getPlatform() == SHARE_MEDIA.SINA) {
            web.setTitle(titleStr);
            web.setDescription(contentStr);
        } else if (shareDataBean.getPlatform() == SHARE_MEDIA.WEIXIN_CIRCLE) {
            web.setTitle(contentStr);
        }
        web.setThumb(image);
        // The share runs through activity; context only supplies resources and the image.
        new ShareAction(activity).withMedia(web)
                .setPlatform(shareDataBean.getPlatform())
                .setCallback(mShareListener)
                .share();
    }

    /**
     * Turns SDK callbacks into toasts of the form platform name plus status text. It keeps its own
     * context from initUmShare, separate from the outer mContext set by share.
     */
    private class CustomShareListener implements UMShareListener {


        private CustomShareListener(Context context) {
            mContext = context;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {


        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            String platformStr = getPlatformString(share_media);

            ToastUitl.showShort(platformStr + mContext.getResources().getString(R.string.umeng_shared_success));
            if (!TextUtils.isEmpty(content)) {
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            String platformStr = getPlatformString(share_media);
            ToastUitl.showShort(platformStr + mContext.getResources().getString(R.string.umeng_shared_failure));
            if (throwable != null) {
                // The cause of the failure is only logged; the user sees just the generic failure
                // text.
                Log.d("throw", "throw:" + throwable.getMessage());
            }

        }


        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            String platformStr = getPlatformString(share_media);
            ToastUitl.showShort(platformStr + mContext.getResources().getString(R.string.umeng_shared_cancel));
        }

        @NonNull
        private String getPlatformString(SHARE_MEDIA share_media) {
            // Starts empty, so a platform outside these five yields a toast with only the status
            // text.
            String platformStr = "";
            if (share_media == SHARE_MEDIA.WEIXIN) {
                platformStr = mContext.getResources().getString(R.string.umeng_socialize_text_weixin_key);
            } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                platformStr = mContext.getResources().getString(R.string.umeng_socialize_text_weixin_circle_key);
            } else if (share_media == SHARE_MEDIA.QQ) {
                platformStr = mContext.getResources().getString(R.string.umeng_socialize_text_qq_key);
            } else if (share_media == SHARE_MEDIA.QZONE) {
                platformStr = mContext.getResources().getString(R.string.umeng_socialize_text_qq_zone_key);
            } else if (share_media == SHARE_MEDIA.SINA) {
                platformStr = mContext.getResources().getString(R.string.umeng_socialize_text_sina_key);
            }
            return platformStr;
        }

        private Context mContext;

    }

}
