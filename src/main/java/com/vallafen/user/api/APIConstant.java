/*
 * Holds the server addresses the user app calls, each as a public static final String. Most
 * entries are full endpoint addresses on one API host. PAY_DOMAIN, SERVER_DOMAIN, ROOT_URL and
 * UPLOAD_IMAGE_URL are bases instead. Four entries are built by joining PAY_DOMAIN or ROOT_URL to
 * a path. Every initializer is a compile-time constant, so the compiler copies its text into each
 * class that reads it. After editing a value, every class that uses it must be recompiled, or it
 * keeps the old address. The class has no state and no methods, so nothing here depends on call
 * order.
 */
package com.vallafen.user.api;

/**
 * APP接口处理类
 */
public class APIConstant {

	public static final String FIND_LAWYERS_URL = "https://user.lawapp.example/api/search/findLawyers.do";
	/**
	 * Base of the payment service, on a different host from the API entries. It has no trailing
	 * slash, so each path joined to it starts with '/'. It must stay above USER_WET_PAY_MENT,
	 * USER_ALI_PAY_MENT and ALIPAY_OAUTH_URL, because their initializers name it directly. Moving
	 * it below them would make those initializers an illegal forward reference and stop
	 * compilation.
	 */
	public static final String PAY_DOMAIN = "https://pay.lawapp.example/appApi";
	public static final String TOKEN_REFRESH_URL = "https://user.lawapp.example/api/token/refresh.do";
	public static final String USER_LOGIN_URL = "https://user.lawapp.example/api/user/login.do";
	public static final String APP_SCANCODE_LOGIN_URL = "https://user.lawapp.example/api/qrcode/appScanCodeLogin.do";
	public static final String PERSON_INFO_URL = "https://user.lawapp.example/api/user/info.do";
	public static final String LETTER_PAGE_URL = "https://user.lawapp.example/api/letter/page.do";

	public static final String CHECK_CALL_DURATION_URL = "https://user.lawapp.example/api/user/call/callBackDuration.do";

	public static final String LETTER_SAVE_URL = "https://user.lawapp.example/api/user/letter/save.do";
	public static final String CONSULT_BEST_PAGE_URL = "https://user.lawapp.example/api/consult/optimal/page.do";
	public static final String UPDATA_PERSON_INFO_URL = "https://user.lawapp.example/api/user/modify.do";
	public static final String CONSULT_BEST_DETAIL_URL = "https://user.lawapp.example/api/consult/optimal/info.do";
	public static final String CONSULT_FAST_PAGE_URL = "https://user.lawapp.example/api/consult/fast/page.do";
	/**
	 * The path is the appraise endpoint at the API root, not a consult/fast path like the
	 * neighbouring fast-consult entries. Go by this text, not by the constant's name, when
	 * matching it to a server route.
	 */
	public static final String CONSULT_FAST_DETAIL_URL = "https://user.lawapp.example/api/getAppraise.do";

	public static final String GET_RELEASE_BY_ORDER_ID = "https://user.lawapp.example/api/lawapp/getReleaseByOrderId.do";

	public static final String CONSULT_FREE_PAGE_URL = "https://user.lawapp.example/api/consult/free/page.do";

	public static final String CONSULT_FREE_DETAIL_URL = "https://user.lawapp.example/api/consult/free/info.do";
	public static final String COMMENT_PAGE_URL = "https://user.lawapp.example/api/comment/page.do";
	public static final String SEND_COMMENT_URL = "https://user.lawapp.example/api/user/comment/save.do";
	public static final String CONSULT_BEST_SAVE_URL = "https://user.lawapp.example/api/user/consult/optimal/save.do";
	public static final String CONSULT_FAST_SAVE_URL = "https://user.lawapp.example/api/user/consult/fast/save.do";
	public static final String CONSULT_FREE_SAVE_URL = "https://user.lawapp.example/api/user/consult/free/save.do";
	public static final String CONTRACT_SAVE_URL = "https://user.lawapp.example/api/user/contract/save.do";
	/**
	 * CONTRACT_CUSTOM_PAGE_URL, CONTRACT_REVIEW_PAGE_URL and CONTRACT_ALL_PAGE_URL hold identical
	 * text, so all three reach the same endpoint. They are separate fields, so editing one leaves
	 * the other two unchanged; update all three if the route moves.
	 */
	public static final String CONTRACT_CUSTOM_PAGE_URL = "https://user.lawapp.example/api/contracts/page.do";
	public static final String CONTRACT_REVIEW_PAGE_URL = "https://user.lawapp.example/api/contracts/page.do";
	public static final String CONTRACT_ALL_PAGE_URL = "https://user.lawapp.example/api/contracts/page.do";
	public static final String CONTRACT_DETAIL_URL = "https://user.lawapp.example/api/contractDetail/info.do";
	public static final String GET_LETTERINFO_URL = "https://user.lawapp.example/api/letter/letterInfo.do";
	public static final String CONSULT_ALL_PAGE_URL = "https://user.lawapp.example/api/consult/page.do";
	public static final String CONSULT_LETTER_DETAIL_URL = "https://user.lawapp.example/api/getLawyerAnswerPage.do";
	public static final String GET_ANSWER_DISCUSS_URL = "https://user.lawapp.example/api/getLawyerAnswerDiscussPage.do";
	public static final String ANSWER_DISCUSS_URL = "https://user.lawapp.example/api/user/saveLawyerAnswerDiscuss.do";
	public static final String HOME_ALL_PAGE_URL = "https://user.lawapp.example/api/release/page.do";
	public static final String SEARCH_KEY_WORD_URL = "https://user.lawapp.example/api/release/appSearchKeyWord.do";
	public static final String SEND_TEL_CODE_URL = "https://user.lawapp.example/api/sms/sendTelCode.do";
	/**
	 * Sits at the API root, unlike the SMS code entries on the lines around it, which live under
	 * the /sms path.
	 */
	public static final String SEND_VOICESMS_URL = "https://user.lawapp.example/api/sendVoiceSms.do";
	public static final String MY_RELEASE_URL = "https://user.lawapp.example/api/user/release/page.do";
	public static final String SAVE_OR_CANCEL_COLLECT_URL = "https://user.lawapp.example/api/user/saveOrCancelCollect.do";
	public static final String CHECK_COLLECT_URL = "https://user.lawapp.example/api/user/checkCollect.do";
	public static final String CHECK_FOLLOW_URL = "https://user.lawapp.example/api/user/checkUserCareLawyer.do";
	public static final String SAVE_OR_CANCEL_FOLLOW_URL = "https://user.lawapp.example/api/user/saveOrCancelUserCareLawyer.do";
	public static final String MY_ATTENTION_URL = "https://user.lawapp.example/api/user/getUserCareLawyerPage.do";
	public static final String COLLECT_LIST_URL = "https://user.lawapp.example/api/user/collect/getCollectPage.do";
	public static final String GET_USER_ADDRESS_URL = "https://user.lawapp.example/api/user/getUserAddressesByUserId.do";
	public static final String SAVE_USER_ADDRESS_URL = "https://user.lawapp.example/api/user/saveUserAddress.do";
	public static final String DELETE_USER_ADDRESS_URL = "https://user.lawapp.example/api/user/deleteUserAddress.do";
	public static final String UERR_APPRAISE = "https://user.lawapp.example/api/user/userAppraise.do";
	public static final String USER_MESSAGE_PAGE_URL = "https://user.lawapp.example/api/user/getMessagePage.do";
	/**
	 * Despite the "set read" name, the path is the message-detail endpoint. Keep the text in step
	 * with that server route, not with the name.
	 */
	public static final String SET_READ_MESSAGE_READ_URL = "https://user.lawapp.example/api/user/getMessageDetail.do";
	public static final String GET_NOT_READ_MESSAGE_COUNT_URL = "https://user.lawapp.example/api/user/getNotReadMessageCount.do";
	public static final String QI_NIU_URL = "https://user.lawapp.example/api/fileManager/getQiNiuCloudToken.do";
	public static final String GET_FILE_FILEMANAGER_URL = "https://user.lawapp.example/api/fileManager/querySliderImgs.do";
	public static final String LABEL_LIST = "https://user.lawapp.example/api/getLabelList.do";
	/**
	 * The withdraw and transfer-detail entries are under /api/pay on the API host, not under
	 * PAY_DOMAIN. Changing the payment base does not move them.
	 */
	public static final String GET_WITH_DRAW_URL = "https://user.lawapp.example/api/pay/applyWithDraw.do";
	public static final String WITHDRAWURL_DETAIL = "https://user.lawapp.example/api/pay/transferDetail.do";
	
	public static final String USER_PASSWORD_MODIFY_URL = "https://user.lawapp.example/api/user/password/modify.do";
	public static final String USER_REGISTER_URL = "https://user.lawapp.example/api/user/register.do";
	public static final String USER_LOGO_UPLOAD_URL = "https://user.lawapp.example/api/user/logo/upload.do";
	public static final String USER_REGISTER_CODE_URL = "https://user.lawapp.example/api/sms/user/register/code.do";
	public static final String USER_THIRD_LOGIN_CODE_URL = "https://user.lawapp.example/api/sms/user/registerThird/code.do";
	public static final String SMS_USER_PASSWORD_CODE_URL = "https://user.lawapp.example/api/sms/user/password/code.do";
	public static final String SMS_USER_LOGIN_CODE_URL = "https://user.lawapp.example/api/sms/user/login/code.do";
	public static final String USER_SMS_LOGIN_URL = "https://user.lawapp.example/api/user/sms/login.do";
	public static final String FINSH_LOGIN_URL = "https://user.lawapp.example/api/user/exit.do";

	public static final String CHECK_USER_IMCOUNT_URL = "https://user.lawapp.example/api/user/getUserImCount.do";
	public static final String SAVE_USER_IMCOUNT_URL = "https://user.lawapp.example/api/user/saveUserIMCount.do";
	public static final String GET_CALL_URL = "https://user.lawapp.example/api/mikang/clickCall.do";
	public static final String CANCEL_USER_URL = "https://user.lawapp.example/api/user/cancelUser.do";
	public static final String GET_USER_WALLET_URL = "https://user.lawapp.example/api/user/getWalletDetail.do";
	
	public static final String USER_REMARK_URL = "https://user.lawapp.example/api/user/userRemark.do";
	public static final String USER_RAISE_URL = "https://user.lawapp.example/api/user/userRaise.do";
	public static final String CHECK_CALL_STATUS_URL = "https://user.lawapp.example/api/user/call/checkClickCallStatus.do";
	public static final String SAVE_TEL_FIRST_CONSULT_URL = "https://user.lawapp.example/api/consult/telFirstConsult.do";
	/**
	 * A bare base on its own host, not an endpoint. It ends with '/', unlike PAY_DOMAIN,
	 * SERVER_DOMAIN and ROOT_URL, so a name appended to it needs no leading slash.
	 */
	public static final String UPLOAD_IMAGE_URL = "http://pic.lawapp.example/";
	public static final String USER_OPERATE_RELEASE_URL = "https://user.lawapp.example/api/user/userOperateRelease.do";
	/**
	 * SERVER_DOMAIN is the scheme and host that start the hard-coded API addresses. ROOT_URL holds
	 * the same text plus "/api", but both are written out as literals. Neither one feeds the full
	 * addresses except SERVICE_STORE_LIST, so moving the host means editing every literal as well.
	 */
	public static final String SERVER_DOMAIN = "https://user.lawapp.example";

	public static final String SAVE_LAWSUIT_APPRAISE = "https://user.lawapp.example/api/user/saveLawsuitAppraise.do";
	public static final String LAWYER_ASK_URL = "https://user.lawapp.example/api/ask/getLawyerAskPage.do";
	public static final String SAVE_LAWYER_ASK_URL = "https://user.lawapp.example/api/user/savelawyerAskReply.do";
	public static final String USER_ACCEPT_URL = "https://user.lawapp.example/api/user/userAcceptAnswer.do";
	/**
	 * These three oauth entries have no ".do" suffix, unlike the other endpoints on the API host.
	 * Keep the suffixes exactly as they are when editing, since the server path is matched as
	 * written.
	 */
	public static final String GET_MOBILE_URL = "https://user.lawapp.example/api/oauth/checkExistMobile";
	public static final String GET_THIRD_OAUTH_URL = "https://user.lawapp.example/api/oauth/bondThirdAppOAuth";
	public static final String GET_THIRD_LOGIN_OAUTH_URL = "https://user.lawapp.example/api/oauth/appThirdLoginOAuth";
	public static final String GET_PRIVATE_LAWYER_URL = "https://user.lawapp.example/api/user/getPrivateLawyerPrise.do";
	public static final String GET_PRIVATE_LAWYER_RECORD_URL = "https://user.lawapp.example/api/user/getPrivateLawyerRecordPage.do";
	public static final String GET_REWARD_RECORD_URL = "https://user.lawapp.example/api/user/getRewardRecordPage.do";
	
	public static final String CANCLE_UNPPORT__URL = "https://user.lawapp.example/api/user/cancelSupport.do";
	public static final String SUPPORT_URL = "https://user.lawapp.example/api/user/saveUserSupport.do";
	public static final String IS_SUPPORT_URL = "https://user.lawapp.example/api/user/checkSupport.do";
	/**
	 * SERVICE_STORE_LIST names this field directly, so it must stay declared above that field to
	 * avoid an illegal forward reference. For example, ROOT_URL +
	 * "/user/release/firstPageOrder.do" gives the full API host, then
	 * "/api/user/release/firstPageOrder.do".
	 */
	public static final String ROOT_URL = "https://user.lawapp.example/api";

	public static final String SAVE_ENTRUST = "https://user.lawapp.example/api/saveEntrust.do";
	public static final String GET_CALL_ADVISORY_URL = "https://user.lawapp.example/api/user/mikang/clickCallAdvisory.do";
	/**
	 * Holds the same text as GET_LAWYER_INFO_URL further down. The two are separate fields, so a
	 * route change must be made in both.
	 */
	public static final String GET_LAWYER_MAIN_URL = "https://user.lawapp.example/api/getLawyerInfo.do";
	public static final String SAVE_CALL_APPRAISE_URL = "https://user.lawapp.example/api/user/saveCallAppraise.do";
	public static final String GET_APPRAISE_LIST_URL = "https://user.lawapp.example/api/getAppraiseListByLawyerId.do";

	public static final String USER_ORDER_INFO_URL_PAY = "https://user.lawapp.example/api/lawapp/getOrderInfoByOrderId.do";
	public static final String USER_BANALCE_PAY_MENT = "https://user.lawapp.example/api/user/payForReWardAndLawyerByBalance.do";
	/**
	 * Built at compile time as the PAY_DOMAIN text followed by "/wechat/appPlayRechargePayment".
	 * The Alipay entry on the next line has the same shape with "/ali/" in place of "/wechat/".
	 * Because the result is a constant expression, it is fixed into readers just like the literal
	 * entries.
	 */
	public static final String USER_WET_PAY_MENT = PAY_DOMAIN + "/wechat/appPlayRechargePayment";
	public static final String USER_ALI_PAY_MENT = PAY_DOMAIN + "/ali/appPlayRechargePayment";
	public static final String GET_CALC_LAWFEE_URL = "https://user.lawapp.example/api/lawapp/calcLawFee.do";
	public static final String GET_CALC_CASET_URL = "https://user.lawapp.example/api/lawapp/calcCasetFee.do";
	public static final String GET_CALC_ARBITRATE_URL = "https://user.lawapp.example/api/lawapp/calcArbitrateFee.do";
	/**
	 * Lives on the payment host under /oauth/alipay, while the other oauth entries are on the API
	 * host. Editing PAY_DOMAIN moves this address too, but it does not move those.
	 */
	public static final String ALIPAY_OAUTH_URL = PAY_DOMAIN + "/oauth/alipay/getOAuthLoginInfo";
	public static final String GET_CALC_PROVINCE_URL = "https://user.lawapp.example/api/calc/getCalcCityByProvinceId.do";
	
	public static final String EXTRACT_BROKERAGE_BALANCE = "https://user.lawapp.example/api/user/extractBrokerageToBalance.do";
	public static final String INVOICE_LIST = "https://user.lawapp.example/api/user/findInvoiceListByUserId.do";
	public static final String QUERY_DISTRIBUTOR = "https://user.lawapp.example/api/user/queryDistributorByUserId.do";
	public static final String QUERY_DISTRIBUTOR_BYID = "https://user.lawapp.example/api/user/queryDistributorById.do";
	public static final String FAST_CIRCULATION = "https://user.lawapp.example/api/consult/fast/getInfoCirculation.do";

	public static final String GET_UPDATE_APK_URL = "https://user.lawapp.example/api/lawapp/getVersion.do";
	public static final String GET_COMPLAIN_URL = "https://user.lawapp.example/api/getComplainPage.do";
	public static final String SAVE_FEEDBACK_URL = "https://user.lawapp.example/api/saveVisitorFeedback.do";
	public static final String GET_EXPRESS_INFO_URL = "https://user.lawapp.example/api/user/getExpressInfo.do";
	public static final String QUERY_WAIT_DETAIL_CALL_URL = "https://user.lawapp.example/api/user/call/queryWaitDetailClickCall.do";
	public static final String QUERY_ONE_DETAIL_CALL_URL = "https://user.lawapp.example/api/user/call/queryOneDetailClickCall.do";
	public static final String QUERY_CANCEL_BACK_PHONE_URL = "https://user.lawapp.example/api/user/call/cancelClickBack.do";
	/**
	 * SERVICE_STORE_LIST_URL and ALL_STORE_LIST hold identical text. SERVICE_STORE_LIST, on the
	 * next line, is a different path despite the similar name.
	 */
	public static final String SERVICE_STORE_LIST_URL = "https://user.lawapp.example/api/user/seatsLawyerCount.do";
	public static final String SERVICE_STORE_LIST = ROOT_URL + "/user/release/firstPageOrder.do";
	
	/**
	 * Holds the same text as FAST_SERVICE_STORE_URL. Both fields must be changed together if the
	 * route moves.
	 */
	public static final String SAVE_STORE_FAST_CONSULT_URL = "https://user.lawapp.example/api/user/consult/saveStoreFastConsult.do";
	public static final String SAVE_CALL_BACK_URL = "https://user.lawapp.example/api/user/call/clickCallBack.do";
	public static final String IS_BUY_STORE_FAST_URL = "https://user.lawapp.example/api/user/isBuyStoreFast.do";
	public static final String BUY_IS_PRIVATE_LAWYERS_URL = "https://user.lawapp.example/api/user/isBuyPrivateLawyer.do";
	public static final String BUY_LAWYER_PRIVATE_LAWYER_URL = "https://user.lawapp.example/api/user/buyMyPrivateLawyer.do";
	public static final String GET_LAWYER_INFO_URL = "https://user.lawapp.example/api/getLawyerInfo.do";
	public static final String PRIVATE_LAWYERS_URL = "https://user.lawapp.example/api/user/getMyPrivateLawyerPage.do";
	public static final String USER_TO_PAY_BALANCE = "https://user.lawapp.example/api/user/release/toPayBalance.do";
	public static final String FAST_SERVICE_STORE_URL = "https://user.lawapp.example/api/user/consult/saveStoreFastConsult.do";
	public static final String ALL_STORE_LIST = "https://user.lawapp.example/api/user/seatsLawyerCount.do";
	public static final String SERVICE_STORE_LIST_DETAIL_URL = "https://user.lawapp.example/api/user/lawyerStoreOrderInfo.do";
	public static final String SERVICE_STORE_LIST_CALL_DETAIL_URL = "https://user.lawapp.example/api/user/call/queryClickCallMsg.do";
	public static final String DELETE_LAWYER_ANSWER_DISCUSS = "https://user.lawapp.example/api/user/deleteLawyerAnswerDiscuss.do";
	public static final String POST_CANCEL_USER_PRAISE = "https://user.lawapp.example/api/user/cancelAnswerPraise.do";
	public static final String CHECK_ANSWER_PRAISE = "https://user.lawapp.example/api/user/checkAnswerPraise.do";
	public static final String POST_SAVE_USER_PRAISE = "https://user.lawapp.example/api/user/saveAnswerPraise.do";
	
	public static final String ORDER_UPDATE_SAVE_URL = "https://user.lawapp.example/api/user/update/releaseInfo.do";
	public static final String INVOICE_LIST_HAS_FINISH = "https://user.lawapp.example/api/user/getUserInvoicOrderList.do";
	public static final String SAVE_USER_INVOICE = "https://user.lawapp.example/api/user/saveUserInvoice.do";
	public static final String INVOICE_DETAIL = "https://user.lawapp.example/api/user/getUserInvoicDetail.do";
	public static final String INVOICE_LIST_HISTORY = "https://user.lawapp.example/api/user/getUserInvoiceListByUserId.do";
	public static final String GET_ENTRUST_PAGE = "https://user.lawapp.example/api/user/getEntrustPage.do";
	public static final String GET_LAWYER_RECEIVE_ORDER_URL = "https://user.lawapp.example/api/user/lawyerReceiveOrder.do";

	public static final String GET_LAWYER_LAST_DURATION_URL = "https://user.lawapp.example/api/user/getLawyerLastDuration.do";
	
	public static final String RELEASE_QUOTEPAGE_URL="https://user.lawapp.example/api/user/releaseQuotePage.do";
	public static final String SEARCH_ENTRUST_BY_ID="https://user.lawapp.example/api/user/getEntrustDetail.do";
	public static final String GET_COUPON_LIST="https://user.lawapp.example/api/user/getUserCouponListByUserId.do";
	public static final String SAVE_COUPON ="https://user.lawapp.example/api/user/saveUserCoupon.do";
	public static final String GET_LAWYER_ROLE="https://user.lawapp.example/api/user/getLawyerRole.do";
	public static final String GET_COUPON_LIST_BY_ORDER= "https://user.lawapp.example/api/user/getUserCouponListByOrderId.do";

	/**
	 * Sits at the API root rather than under /api/user, unlike the refund entries that follow it.
	 */
	public static final String USER_SAVE_RECORD= "https://user.lawapp.example/api/saveRewardRecord.do";
	public static final String USER_APPLY_REFUND= "https://user.lawapp.example/api/user/userApplyRefund.do";
	public static final String USER_CANCEL_REFUND= "https://user.lawapp.example/api/user/cancelRefund.do";
	public static final String GET_SHARE_CONFIG_URL = "https://user.lawapp.example/api/getShareConfig.do";
	public static final String GET_INTEGRAL_DETAIL_URL = "https://user.lawapp.example/api/user/getIntegralDetail.do";
	public static final String GET_INTEGRAL_TOTAL_URL = "https://user.lawapp.example/api/user/getIntegralTotal.do";
	public static final String GET_WALLET_TOTAL_URL = "https://user.lawapp.example/api/user/getWalletTotal.do";

}
