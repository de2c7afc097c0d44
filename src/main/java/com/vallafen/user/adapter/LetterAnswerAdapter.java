/*
 * Binds each lawyer answer (Letter) to a consult_letter_answer_item row and starts two HTTP posts
 * on every bind. The first post loads all follow-up questions for the answer into a nested
 * AskMoreAdapter list. The second asks whether the logged-in user has praised the answer, then
 * records the result in a map keyed by adapter position minus one, which getMap exposes. mTag
 * picks which of two content blocks is visible. mUserId, compared with the logged-in user, decides
 * whether the adopt button reads "采纳". Taps on the four action areas reach the host as child
 * clicks, and taps in the nested list reach the IOnQuestionClosely listener.
 */
package com.vallafen.user.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.adapter.home.AskMoreAdapter;
import com.vallafen.user.bean.AnswerBean;
import com.vallafen.user.bean.Letter;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.TimeUtil;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LetterAnswerAdapter extends BaseQuickAdapter<Letter, BaseViewHolder> {
    /**
     * Praise state per row, keyed by adapter position minus one. It is set to false on bind and
     * overwritten when the praise check answers.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    /**
     * 1 shows answer_content_ll and hides best_consult_ll; 2 does the reverse. Any other value
     * leaves both as the layout or a recycled view had them.
     */
    private int mTag;
    /**
     * Id of the question's asker. It stays 0 until setUserId is called, so it must be set before
     * binding for the asker branch to match.
     */
    private int mUserId;

    /**
     * Receives taps on follow-up rows in the nested list and may be null; the click handler checks
     * before calling it.
     */
    IOnQuestionClosely mListener;

    public LetterAnswerAdapter(int tag, IOnQuestionClosely listener) {
        super(R.layout.consult_letter_answer_item);
        this.mTag = tag;
        mListener = listener;
    }

    public void setUserId(int userId){
        this.mUserId = userId;
    }
    @Override
    protected void convert(final BaseViewHolder helper, final Letter item) {
        if (null != item) {
            // Seeds the key as false before the network check answers, so getMap has an entry for
            // every bound row. Holder position 1 maps to key 0.
            map.put(helper.getAdapterPosition() - 1, false);
            ImageView imageView = helper.getView(R.id.avatar_civ);
            ImageLoaderUtils.displayRound(imageView.getContext(),imageView, item.getLawyerLogo());
            helper.setText(R.id.lawyer_name_tv, item.getLawyerName() + "律师" + "      " + item.getLawyerCity());
            helper.setText(R.id.update_time_tv, TimeUtil.formatData(TimeUtil.dateFormat, item.getCreateTime()));
            helper.setText(R.id.answer_content_tv, item.getAnswerContent());
            helper.setText(R.id.answer_law_analyze_tv, item.getLawAnalyze());
            helper.setText(R.id.answer_law_reg_tv, item.getLawReg());
            helper.setText(R.id.answer_action_suggest_tv, item.getActionSuggest());
            if (mTag == 1) {
                helper.getView(R.id.best_consult_ll).setVisibility(View.GONE);
                helper.getView(R.id.answer_content_ll).setVisibility(View.VISIBLE);
            } else if (mTag == 2) {
                helper.getView(R.id.best_consult_ll).setVisibility(View.VISIBLE);
                helper.getView(R.id.answer_content_ll).setVisibility(View.GONE);
            }
            helper.setText(R.id.answer_count_tv, "追问·" + item.getDiscussCount());
            helper.setText(R.id.tv_collect, "赞·" + item.getPraiseCount());
            String status = item.getIsAccept();
            // Only the asker sees "采纳", and only on answers whose isAccept is not "1". An accepted
            // answer shows "已采纳" with the button "咨询他", and every other viewer gets "咨询他".
            if(BaseApplication.getUserInfo().getUserId()==mUserId){
                //当前用户是提问者
                if (status.equals("1")) {
                    helper.setText(R.id.tv_adopt,"咨询他");
                    //已采纳
                    helper.setText(R.id.tv_status_name,"已采纳");
                }else{
                    //采纳
                    helper.setText(R.id.tv_adopt,"采纳");
                    helper.setText(R.id.tv_status_name,"");
                }
            }else{
                //咨询他
                helper.setText(R.id.tv_adopt,"咨询他");
            }

            // Runs after the asker branch, so an item flagged isAllChange always ends with "咨询他"
            // on the button, even for the asker.
            if(item.isAllChange()){
                //咨询他
                helper.setText(R.id.tv_adopt,"咨询他");
            }


            // The adopted-answer, adopt, follow-up count and like areas are reported to the host's
            // item-child click listener with this row's position.
            helper.addOnClickListener(R.id.ll_adopted_answer);
            helper.addOnClickListener(R.id.ll_adopt);
            helper.addOnClickListener(R.id.ll_answer_count);
            helper.addOnClickListener(R.id.ll_collect);

            RecyclerView recyclerView = helper.getView(R.id.item_list);
            // A fresh layout manager and AskMoreAdapter are built on every bind. Default child
            // params are full width and wrap height, so nested rows span the row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext){
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    return lp;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            final AskMoreAdapter askMoreAdapter = new AskMoreAdapter(item.getLawyerId());
            recyclerView.setAdapter(askMoreAdapter);

            Request<String> request = new Request<>();
            request.setUrl("https://user.lawapp.example/api/getLawyerAnswerDiscussPage.do");
            // A page size of 10000 fetches all follow-ups for the answer in one request; the
            // answer id is sent as a string.
            request.put("pageSize",10000);
            //   Http请求 用户追问
            request.put("answerId", item.getId() + "");
            request.setCallback(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                    AnswerBean entity = GsonTools.changeGsonToBean(json, AnswerBean.class);
                    LogUtils.d("jsong", "json==" + json);
                    // Code 0 is success. The returned list replaces the nested adapter's data, and
                    // the click listener reads from that same list, so the positions it receives
                    // index into it.
                    if (entity.getCode() == 0) {
                        final List<AnswerBean.DataBean> list = entity.getData();
                        askMoreAdapter.setNewData(list);
                        //设置控件监听
                        askMoreAdapter.setItemClickListener(new AskMoreAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                AnswerBean.DataBean dataBean = list.get(position);
                                if (mListener != null) {
                                    // mData.indexOf(item) finds the letter's index in the outer
                                    // data at tap time. The second argument is the index within
                                    // the nested follow-up list.
                                    mListener.onClickAnswer(mData.indexOf(item),position, dataBean);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                }
            });
            HttpUtils.post(request);


            //判断是否已点赞
            final int position = helper.getAdapterPosition();
            Request<String> request1 = new Request<>();
            request1.setUrl("https://user.lawapp.example/api/user/checkAnswerPraise.do");
            request1.put("answerId", item.getId() + "");
            request1.put("accessToken", BaseApplication.getAccessToken());
            request1.setCallback(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                    try {
                        final JSONObject jsonObject = new JSONObject(json);
                        int result = jsonObject.getInt("code");
                        if (result == 0) {
                            String data = jsonObject.getString("data");
                            // The row is changed only while the holder still shows the bound
                            // position; the map gets the same position-minus-one key as in bind.
                            if ("yes".equals(data)) {
                                if (helper.getAdapterPosition() == position) {
                                    helper.getView(R.id.iv_collect).setSelected(true);
                                }
                                // The map is updated even when the holder has moved on, so getMap
                                // still holds the result for the original row.
                                map.put(position - 1, true);
                            } else {
                                if (helper.getAdapterPosition() == position) {
                                    helper.getView(R.id.iv_collect).setSelected(false);
                                }
                                map.put(position - 1, false);
                            }
                        }
                    } catch (
                            JSONException e) {
                        // A malformed reply is only logged; the row keeps the false seeded at bind
                        // time.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                }
            });
            HttpUtils.post(request1);
        }
    }

    /**
     * Returns the field itself, so callers see later updates and any change they make affects the
     * adapter's state.
     */
    public Map<Integer, Boolean> getMap() {
        return map;
    }

    //点击律师回答的回调
    public interface IOnQuestionClosely {
        /**
         * letterPosition indexes the adapter's data list, and position indexes the nested
         * follow-up list of that letter.
         */
        void onClickAnswer(int letterPosition,int position, AnswerBean.DataBean answer);
    }

}
