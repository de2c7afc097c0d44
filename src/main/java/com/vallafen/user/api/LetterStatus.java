package com.vallafen.user.api;

/**
 * 附属状态码定义
 */
public class LetterStatus {

	//已关闭
	public static int STATUS_CLOSE = 0;
    //待支付
	public static int STATUS_PAY = 1;
	//服务中
	public static int STATUS_SERVIVE = 2;
	public static int STATUS_SENDED = 3;
	//已取消
	public static int STATUS_CANCEL = 4;
	//待评价
	public static int STATUS_EVALUATEDING = 5;
	//申请退款
	public static int STATUS_RETURN_PAY = 6;
	//已退款
	public static int STATUS_RETURN_PAYED = 7;
	//已完成
	public static int STATUS_FINISHED = 8;
}
