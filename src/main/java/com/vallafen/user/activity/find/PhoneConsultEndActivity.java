/*
 * Shows the details of a finished phone consultation and plays back its recording. initData reads
 * the call id, lawyer avatar and name from the launching intent, wires the click and seek
 * listeners, builds a PlayerView around the seek bar and then posts a detail request. The response
 * callback fills in the status, start time, duration, fee and lawyer statistics, and hands the
 * recording URL to the player. Play and stop clicks drive the player and swap the two player
 * icons, while the inner seek listener shows the track length and seeks on release; onDestroy
 * stops the player and drops it.
 */
package com.vallafen.user.activity.find;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.bean.PhoneEnd;
import com.vallafen.user.common.base.BaseActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.view.PlayerView;

import okhttp3.Call;
import okhttp3.Response;

public class PhoneConsultEndActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.order_status)
    TextView mOrderStatus;
    @Bind(R.id.avatar)
    ImageView mAvatar;
    @Bind(R.id.tv_lawyer_name)
    TextView mTvLawyerName;
    @Bind(R.id.iv_lawyer_level)
    ImageView mIvLawyerLevel;
    @Bind(R.id.lawyer_service_tv)
    TextView mLawyerServiceTv;
    @Bind(R.id.lawyer_evaluate_tv)
    TextView mLawyerEvaluateTv;
    @Bind(R.id.time_text_tv)
    TextView mTimeTextTv;
    @Bind(R.id.tv_phone_time)
    TextView mTvPhoneTime;
    @Bind(R.id.iv_player_start)
    ImageView mIvPlayerStart;
    @Bind(R.id.iv_player_stop)
    ImageView mIvPlayerStop;
    @Bind(R.id.skbProgress)
    SeekBar mSkbProgress;
    @Bind(R.id.tv_end_time)
    TextView mTvEndTime;


    @Bind(R.id.tv_fee)
    TextView mTvFee;
    /**
     * Id of the consultation, taken from the callId extra and sent as id in the detail request. It
     * stays null when the intent carries no extras.
     */
    private String mCallId;
    private PlayerView player; //录音播放器
    private String lawyerLogo;
    private String lawyerName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_end_detail;
    }

    @Override
    public void initData() {
        mTvTitle.setText("电话咨询情况");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCallId = bundle.getString("callId");
            lawyerLogo = bundle.getString("lawyerLogo");
            lawyerName= bundle.getString("lawyerName");
        }

        mLeftIv.setOnClickListener(this);
        mIvPlayerStart.setOnClickListener(this);
        mIvPlayerStop.setOnClickListener(this);
        mSkbProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        // The player is created before requestData so that it already exists when the response
        // callback calls setVideoUrl.
        player = new PlayerView(mSkbProgress);

        // The request is asynchronous. The avatar and name below come from the intent extras and
        // are shown without waiting for it.
        requestData();
        ImageLoaderUtils.displayRound(this, mAvatar, lawyerLogo);
        mTvLawyerName.setText(lawyerName);
    }

    private void requestData() {
        LoadingUtil.showLoading(this, false);
        Request request = new Request();
        request.setUrl("https://app.example/api/user/call/queryOneDetailClickCall.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("id", mCallId);
        request.put("callType", 1);
        request.put("userType", 0);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // A response that does not parse to a bean only closes the loading indicator, and
                // nothing on screen changes.
                PhoneEnd phoneEndBean = GsonTools.changeGsonToBean(s, PhoneEnd.class);
                if (phoneEndBean == null) {
                    LoadingUtil.dismiss();
                    return;
                }
                if (phoneEndBean.getCode() == 0) {
                    PhoneEnd.DataBean data = phoneEndBean.getData();
                    // An empty level leaves the level icon as the layout sets it. A non-numeric
                    // level makes parseInt throw.
                    if (!StringUtils.isEmpty(data.getLawyerLevel())) {
                        int lawyerLeverl = Integer.parseInt(data.getLawyerLevel());
                        setLawyerLevel(lawyerLeverl);
                    }

                    // Status 1 and status 3 each get a label. Any other status leaves the order
                    // status text untouched.
                    if (data.getStatus().equals("1")) {
                        mOrderStatus.setText("已完成");
                    } else if (data.getStatus().equals("3")) {
                        mOrderStatus.setText("其他");
                    }
                    mTimeTextTv.setText(data.getStartTime());

                    // Duration is read as whole seconds, and an empty value counts as 0. For
                    // example, 45 gives 45秒, and 125 gives 2分5秒 (125/60 and 125%60).
                    long durTime = StringUtils.isEmpty(data.getDuration()) ? 0 : Long.parseLong(data.getDuration());
                    if (durTime < 60) {
                        mTvPhoneTime.setText(durTime+"秒");
                    } else if (durTime < 3600) {
                        long hour = durTime / 60;
                        long minute = durTime % 60;
                        mTvPhoneTime.setText(hour+"分"+minute+"秒");
                    } else {
                        // The value is narrowed to int before it is split into hours, minutes and
                        // seconds. 3725 gives 1小时2分钟5秒 and 7200 gives 2小时. 3660 prints 1小时1分钟0秒,
                        // because only exact multiples of 3600 drop the minute and second parts.
                        int allsec = (int) durTime;
                        int hour = allsec / 3600;
                        int minute = allsec % 3600 / 60;
                        int second = allsec % 3600 % 60;
                        if(allsec%3600==0){
                            mTvPhoneTime.setText(hour+"小时");
                        }else{
                            mTvPhoneTime.setText(hour+"小时"+minute + "分钟" + second + "秒");
                        }
                    }
                    mTvFee.setText(String.valueOf(data.getCallAmount())+"元");

                    player.setVideoUrl(data.getRecordFileUrl());
                    SpannableString service = new SpannableString("服务：" + data.getServiceCount() + " 人");
                    // Colours from index 3, just past the 3-character label, up to but not
                    // including the final 人. With a count of 12, the text 服务：12 人 has length 7 and
                    // the span covers 12 and the space.
                    service.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5400")), 3, service.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mLawyerServiceTv.setText(service);

                    SpannableString evaluate = new SpannableString("好评率：" + data.getAppraiseRate());
                    // This label is 4 characters, so colouring starts at index 4 and stops before
                    // the last character. For a rate of 98%, the span covers 98 and leaves the
                    // final character in the default colour.
                    evaluate.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5400")), 4, evaluate.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mLawyerEvaluateTv.setText(evaluate);
                } else {
                    // A non-zero code shows the server message instead of filling the fields.
                    showShortToast(phoneEndBean.getMessage());
                }
                LoadingUtil.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A transport failure shows the no_net string, not the error detail.
                showShortToast(getString(R.string.no_net));
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }

    /***
     * 设置等级
     * @param lawyerLeverl
     */
    private void setLawyerLevel(int lawyerLeverl) {
        // Only levels 1 and 2 have their own drawables. Every other value, including 0 or a
        // negative number, falls through to yin_gray.
        if (lawyerLeverl == 1) {
            mIvLawyerLevel.setImageResource(R.drawable.zuan_gray);
        } else if (lawyerLeverl == 2) {
            mIvLawyerLevel.setImageResource(R.drawable.jin_gray);
        } else {
            mIvLawyerLevel.setImageResource(R.drawable.yin_gray);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.iv_player_start:
                // Playback starts first, then progress tracking begins. The start icon is hidden
                // so that only the stop icon is reachable while playing.
                player.play();
                player.startProgress();
                mIvPlayerStart.setVisibility(View.GONE);
                mIvPlayerStop.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_player_stop:
                // Stopping swaps the icons back, so the start icon shows again and the stop icon
                // hides.
                player.stop();
                mIvPlayerStart.setVisibility(View.VISIBLE);
                mIvPlayerStop.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped and its progress tracking torn down before the reference is
        // dropped.
        if (player != null) {   //播放器
            player.stop();
            player.destoryProgress();
            player = null;
        }
    }

    private class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {

        /**
         * Seek target computed from the latest bar position. It is kept between onProgressChanged
         * and onStopTrackingTouch.
         */
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (player.mediaPlayer != null) {
                // Scales the bar position to the track length. With a duration of 120000 and a max
                // of 100, a position of 25 gives 30000, which onStopTrackingTouch later passes to
                // seekTo.
                this.progress = player.mediaPlayer.getDuration() * progress / seekBar.getMax();

                // The end-time label shows the whole track length, not the current position. A
                // duration of 125000 becomes 125 and prints 2:5, since the seconds are not
                // zero-padded.
                int second = player.mediaPlayer.getDuration() / 1000;
                String time = second / 60 + ":" + second % 60;

                // Compares the raw bar position, not the scaled value, against 95 to put the play
                // icon back near the end.
                if (progress > 95) {
                    mIvPlayerStart.setVisibility(View.VISIBLE);
                    mIvPlayerStop.setVisibility(View.GONE);
                }

                mTvEndTime.setText(time);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks to the value stored by the last onProgressChanged call that found a media
            // player.
            player.mediaPlayer.seekTo(progress);
        }
    }

}
