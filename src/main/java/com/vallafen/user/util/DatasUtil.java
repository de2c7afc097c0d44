/*
 * Static helpers that turn server and app values into display data: a lawyer's service list for
 * the shop view, code-to-label lookups, comma-separated picture lists and an indented text span.
 * They also build an AMap single-shot location option, check login through the user held by
 * BaseApplication, decode marked Base64 strings, and write one contact to the system address book.
 * The methods keep no state of their own; only addContact reads and writes a stored preference.
 */
package com.vallafen.user.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.RawContacts;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.amap.api.location.AMapLocationClientOption;
import com.vallafen.user.R;
import com.vallafen.user.bean.LawyerInfo;
import com.vallafen.user.bean.User;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.util.base64.Base64Util;
import com.vallafen.user.view.lawyer_shop.ViewBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatasUtil {




	/***
	 * @param bean 律师信息
	 * @return 律师开通的服务列表，按排序规则排好后末尾追加支付律师费
     */
	public static ArrayList<ViewBean> getLawyerService(LawyerInfo.DataBean bean){
		// Builds five service entries, sorts them, then appends the payment entry. A string flag
		// of "0" marks a service closed, and any other value, null included, counts as open.
		ArrayList<ViewBean> views = new ArrayList<>();
		ViewBean h = new ViewBean();
		h.setImageId(R.drawable.show_hetong_selector);
		h.setOpen(!"0".equals(bean.getProductIsOpen()));
		if(!"0".equals(bean.getProductIsOpen())){
			String contractPrice = bean.getAuditPrise();
			// Both ints are parsed from getAuditPrise, so the ternary yields that number with
			// "元/份" appended; for example, "200" gives "200元/份". A non-numeric string makes
			// Integer.valueOf throw NumberFormatException.
			int oldPrice  = Integer.valueOf(contractPrice);
			int auditPrice = Integer.valueOf(contractPrice);
			h.setPrice((oldPrice > auditPrice ? auditPrice +"元/份" : oldPrice +"元/份"));
		}else {
			h.setPrice("尚未开通");
		}
		h.setType("合同服务");
		views.add(new ViewBean(R.drawable.show_fast_selector,!"0".equals(bean.getFastIsOpen()),"图文咨询",(!"0".equals(bean.getFastIsOpen()) ? bean.getFastPrice() + "元/12小时" : "尚未开通")));
		views.add(new ViewBean(R.drawable.show_phone_selector,!"0".equals(bean.getTelIsOpen()),"电话咨询",(!"0".equals(bean.getTelIsOpen()) ? bean.getTelPrice() +"元/分钟" : "尚未开通")));
		views.add(new ViewBean(R.drawable.show_private_selector,!"0".equals(bean.getPrivateLawyerIsOpen()),"私人律师",(!"0".equals(bean.getPrivateLawyerIsOpen()) ? bean.getPrivateLawyerPrice() + "元/周" : "尚未开通")));
		// The letter flag is an int rather than a string, so here any non-zero value means open.
		views.add(new ViewBean(R.drawable.show_letter_selector,bean.getLetterIsOpen() != 0,"律师函件",(bean.getLetterIsOpen() != 0 ? bean.getLetterPrice() + "元/份" : "尚未开通")));
		views.add(h);
		// Ordering comes from ViewBean's own comparison. The payment entry is added after sorting,
		// so it always sits last in the returned list.
		Collections.sort(views);
		views.add(new ViewBean(R.drawable.show_pay_selector,true,"支付律师费",""));
		return views;
	}

	/**
	 * @return 返回轮播图地址
     */
	public static ArrayList<String> getImageUrls(){
		// A new list of seven fixed banner addresses is built on every call, so changes a caller
		// makes never affect later calls.
		ArrayList<String> list = new ArrayList<> ();
		list.add("http://images.example/app/image/banner/banner_01.png");
		list.add("http://images.example/app/image/banner/banner_02.png");
		list.add("http://images.example/app/image/banner/banner_03.png");
		list.add("http://images.example/app/image/banner/banner_04.png");
		list.add("http://images.example/app/image/banner/banner_05.png");
		list.add("http://images.example/app/image/banner/banner_06.png");
		list.add("http://images.example/app/image/banner/banner_07.png");
		return list;
	}

	/**
	 * @return 判断用户是否登录
     */
     public static boolean isLogin(){
        User user = BaseApplication.getUserInfo();
        // A null user and a user id of -1 both count as logged out.
        if(user != null && user.getUserId() != -1){ //已登录
            return true;
        }else { //未登录
            return false;
        }
    }

	/***
	 * @param images 图片集
	 * @return 根据","分割图片集合并构建成List集合返回
     */
	public static List<String> getPictureList(String images){
		List<String> list;
		// Null or empty input yields an empty list, so the result is never null. Otherwise the
		// string is split on commas and empty pieces are skipped; for example, "a.png,,b.png"
		// gives [a.png, b.png].
		if(!TextUtils.isEmpty(images)) {
			list = new ArrayList<>();
			String[] ns = images.split(",");
			if (ns.length > 0) {
				for (String n : ns) {
					if (!TextUtils.isEmpty(n)) {
						list.add(n);
					}
				}
			}
		}else {
			list = new ArrayList<>();
		}
		return list;
	}

	/**
	 * @param type 类型
	 * @return 转换律师类型
	 */
	public static String getType(int type){
		// Codes 1 to 13 map to case-category labels, and any other code returns an empty string.
		String typeName = "";
		switch (type) {
			case 1:
				typeName = "劳动人事";
				break;
			case 2:
				typeName = "婚姻家庭";
				break;
			case 3:
				typeName = "债权债务";
				break;
			case 4:
				typeName = "房产土地";
				break;
			case 5:
				typeName = "行政纠纷";
				break;
			case 6:
				typeName = "刑事纠纷";
				break;
			case 7:
				typeName = "交通事故";
				break;
			case 8:
				typeName = "医疗纠纷";
				break;
			case 9:
				typeName = "知识产权";
				break;
			case 10:
				typeName = "合同纠纷";
				break;
			case 11:
				typeName = "公司法务";
				break;
			case 12:
				typeName = "个人维权";
				break;
			case 13:
				typeName = "其他";
				break;
		}
		return typeName;
	}

	/**
	 * @param type 律师级别
	 * @return 返回级别文字
	 */
	public static String getLevel(int type){
		// Codes other than 1, 2 or 3 fall back to the same label as code 3.
		String level = "银牌律师";
		switch (type) {
			case 1:
				level = "钻石律师";
				break;
			case 2:
				level = "金牌律师";
				break;
			case 3:
				level = "银牌律师";
				break;
		}
		return level;
	}

	/**
	 * @param province 用户所在省份
	 * @return 返回指定id
     */
	public static int getProvinceId(int province){
		// Maps province indexes 1 to 31 to fixed three-digit ids; for example, 9 gives 310.
		// Anything outside that range returns 0.
		int id = 0;
		switch (province){
			case 1:
				id = 110;
				break;
			case 2:
				id = 120;
				break;
			case 3:
				id = 130;
				break;
			case 4:
				id = 140;
				break;
			case 5:
				id = 150;
				break;
			case 6:
				id = 210;
				break;
			case 7:
				id = 220;
				break;
			case 8:
				id = 230;
				break;
			case 9:
				id = 310;
				break;
			case 10:
				id = 320;
				break;
			case 11:
				id = 330;
				break;
			case 12:
				id = 340;
				break;
			case 13:
				id = 350;
				break;
			case 14:
				id = 360;
				break;
			case 15:
				id = 370;
				break;
			case 16:
				id = 410;
				break;
			case 17:
				id = 420;
				break;
			case 18:
				id = 430;
				break;
			case 19:
				id = 440;
				break;
			case 20:
				id = 450;
				break;
			case 21:
				id = 460;
				break;
			case 22:
				id = 500;
				break;
			case 23:
				id = 510;
				break;
			case 24:
				id = 520;
				break;
			case 25:
				id = 530;
				break;
			case 26:
				id = 540;
				break;
			case 27:
				id = 610;
				break;
			case 28:
				id = 620;
				break;
			case 29:
				id = 630;
				break;
			case 30:
				id = 640;
				break;
			case 31:
				id = 650;
				break;
		}
		return id;
	}

	/**
	 * @param text 构建TextView 带缩进的文本
     * @return 返回SpannableStringBuilder对象
     */
	public static SpannableStringBuilder getLineText(String text){
		// Two placeholder characters are prepended and given colour 0, which is fully transparent.
		// They take up width but stay invisible, which indents the first line by two characters.
		// The span covers exactly indexes 0 to 2.
		SpannableStringBuilder builder = new SpannableStringBuilder("缩进" + text);
		builder.setSpan(new ForegroundColorSpan(0),0,2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return builder;
	}

	public static AMapLocationClientOption getDefaultOption(){
		// Configures a single high-accuracy fix that returns a reverse-geocoded address and allows
		// cached results.
		AMapLocationClientOption mOption = new AMapLocationClientOption();
		mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式
		mOption.setGpsFirst(false);//可选，设置是否gps优先
		mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
		mOption.setInterval(2000);//可选，设置定位间隔
		mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
		mOption.setOnceLocation(true);//可选，设置是否单次定位
		mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
		// setLocationProtocol is static, so it sets the protocol for every option in the process,
		// not just this instance.
		AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议
		mOption.setSensorEnable(false);//可选，设置是否使用传感器
		mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
		mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
		return mOption;
	}

	/**
	 * 字符串解密
	 * @param original 加密字符串
	 * @return 解密后字符串
	 */
	public static String entryString(String original){
		// Only strings containing the marker are decoded: everything from its last occurrence
		// onward is cut off, and the remainder is Base64-decoded. Null, empty or unmarked input is
		// returned unchanged.
		if(!StringUtils.isEmpty(original) && original.contains("3VQzIEtCNA1")){
			original = original.substring(0,original.lastIndexOf("3VQzIEtCNA1"));
			original = Base64Util.base64Decoder(original);
		}
		return original;
	}

	/***
	 * 向通讯录添加联系人
	 * @param context 上下文对象
	 * @param name 姓名
	 * @param number 电话号码
	 */
	public static void addContact(Context context,String name, String number) {
		// The stored isSave flag defaults to true and is set to false at the end, so the contact
		// is written at most once until that preference is reset.
		boolean isSave = SharePrefUtil.getBoolean("isSave",true);
		if(isSave) {
			ContentValues values = new ContentValues();
			//首先向RawContacts.CONTENT_URI执行一个空值插入，目的是获取系统返回的rawContactId
			Uri rawContactUri = context.getContentResolver().insert(RawContacts.CONTENT_URI, values);
			// The id from the empty RawContacts insert links every following Data row to the same
			// contact.
			long rawContactId = ContentUris.parseId(rawContactUri);
			// Clearing between inserts keeps the columns of one data row from carrying over into
			// the next.
			values.clear();

			values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
			//内容类型
			values.put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
			//联系人名字
			values.put(StructuredName.GIVEN_NAME, name);
			//向联系人URI添加联系人名字
			context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
			values.clear();

			values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
			values.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
			//联系人的电话号码
			values.put(Phone.NUMBER, number);
			//向联系人电话号码URI添加电话号码
			context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
			values.clear();

			// An email row is still inserted, with an empty address.
			values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
			values.put(ContactsContract.Data.MIMETYPE, Email.CONTENT_ITEM_TYPE);
			//联系人的Email地址
			values.put(Email.DATA, "");
			//向联系人Email URI添加Email数据
			context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
			values.clear();

			SharePrefUtil.saveBoolean("isSave",false);
		}
	}

}
