/*
 * Holds process-wide static state shared by any code that imports this class: a list of image
 * strings, a selector configuration, and string key constants. Nothing here is created per
 * instance, so every reader and writer sees the same list and config until the process ends. Each
 * key value is distinct, so two keys never share a value.
 */
package com.yuyh.library.imgsel.common;

import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;

public class Constant {

    /**
     * One shared, mutable ArrayList with no synchronization, so callers on different threads must
     * coordinate their access. It starts empty, and changes made by one caller are seen by all
     * others.
     */
    public static ArrayList<String> imageList = new ArrayList<>();

    /**
     * Stays null until some caller assigns it, so any reader must check for null or be sure it was
     * set first.
     */
    public static ImgSelConfig config;

    /**
     * The stored value does not match the constant's name, so compare and store by the constant,
     * never by a typed-out literal.
     */
    public static final String LETTER_RELEASE_CATAGROY = "letter_level_categroy";

    //发布信件选择的类型
    public static final String LETTER_RELEASE_TYPE = "letter_release_type";

    //发布的信件中选择的级别
    public static final String LETTER_LEVEL_SELECT = "letter_level";

    //发布的信件中选择的分类
    public static final String LETTER_CATEGROY_SELECT = "letter_categroy";

    //快速回复
    public static final String FAST_LETTER_SELECT = "fast_letter_select";

    //快速回复天数
    public static final String FAST_DAY_SELECT = "fast_day_select";

    //快速回复分类
    public static final String FAST_CATEGROY_SELECT = "fast_categroy_select";

    //精品回复
    public static final String BEST_DAY_SELECT = "best_day_select";

    //精品分类
    public static final String BEST_CATEGROY_SELECT = "best_categroy_select";

    //免费回复
    public static final String FREE_CATEGROY_SELECT = "free_categroy_select";

    //挑选分类
    public static final String CONTRACT_CATEGROY_SELECT = "contract_categroy_select";

    //p聊天
    public static final String CONTRACT_LETTER_SELECT = "contract_letter_select";

    //操作
    public static final String CONTRACT_ORDER_NEXT_SELECT = "contract_order_next_select";

    //合同之后 下一步的服务
    public static String CONTRACT_ORDER_NEXT_SERVICE_SELECT = "contract_order_next_service_select";

    //律所抽成
    public static final String CONTRACT_LEVEL_SAVE = "contract_level_save";

    //合同链接url
    public static final String CONTRACT_URL_SAVE = "contract_url_save";

    //结束时间
    public static final String CONTRACT_END_TIME_SAVE = "contract_end_time";

    //提交状态
    public static final String CONTRACT_INFO_SAVE = "contract_info_save";

    //保存的律师头像url
    public static final String LAYWER_AVATAR_SAVE = "laywer_avatar_save";

    //保存的律师名字
    public static final String LAYWER_NAME_SAVE = "laywer_name_save";

    //保存的合同地址
    public static final String CONTRACT_ADDRESS_SAVE = "contract_address_save";

    //保存合同分类
    public static final String CONTRACT_CATEGROY_SAVE = "contract_categroy_save";

    //保存的订单退款提示语句
    public static final String ORDER_REFUND_SELECT = "order_refund_select";

    //保存上传图片地址
    public static final String UPLOAD_URL_SAVE = "upload_url_save";

    //用户举报信息
    public static final String UPLOAD_COMPLAIN_URL_SAVE = "upload_complain_url_save";

    //保存律师认证URL
    public static final String UPLOAD_LAWYER_URL_SAVE = "upload_lawyer_url_save";

    //加载信息
    public static final String LOAD_MESSAGE = "load_message";
}
